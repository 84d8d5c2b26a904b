/*
 * Holds the criteria for a filtered search: an optional gender, category and brand lists, an
 * optional price range, an optional hashtag set and a query text. Each nullable field is parcelled
 * as an int flag, 0 for null or 1 followed by the value. Each list is parcelled as its size
 * followed by its items. createFromParcel reads the same sequence, so any change to one side must
 * be mirrored in the other.
 */
package app.filter.model

import android.os.Parcel
import android.os.Parcelable
import app.profiles.Gender

data class FilterRequest(
        val gender: Gender? = null,
        val categories: List<FilterItem> = emptyList(),
        val brands: List<FilterItem> = emptyList(),
        val minPrice: Float? = null,
        val maxPrice: Float? = null,
        val filterHashtag: FilterHashtag? = null,
        val query: String = ""
) : Parcelable {

    // The gender is not taken into account
    fun isDefault(): Boolean = copy(gender = null) == FilterRequest()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The gender is stored by its name and restored with Gender.valueOf, so the name must
            // match a Gender constant.
            out.writeString(gender.name)
        }
        out.writeInt(categories.size)
        categories.forEach {
            // After the count, each item writes its own fields inline, with no flag.
            it.writeToParcel(out, flags)
        }
        out.writeInt(brands.size)
        brands.forEach {
            it.writeToParcel(out, flags)
        }
        if (minPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(minPrice)
        }
        if (maxPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxPrice)
        }
        if (filterHashtag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            filterHashtag.writeToParcel(out, flags)
        }
        // The query is written on every call as the final field, so the reader's last readString
        // pairs with it.
        out.writeString(query)
    }

    class FilterRequestCreator : Parcelable.Creator<FilterRequest> {
        override fun createFromParcel(parcel: Parcel): FilterRequest {
            return FilterRequest(
                    gender = if (parcel.readInt() == 0) null else {
                        Gender.valueOf(parcel.readString()!!)
                    },
                    categories = parcel.readInt().let { size ->
                        ArrayList<FilterItem>(size).apply {
                            // The count read first sizes the list and sets how many items are
                            // read. For example, a count of 2 reads two id and name pairs.
                            repeat(size) {
                                add(FilterItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    brands = parcel.readInt().let { size ->
                        ArrayList<FilterItem>(size).apply {
                            repeat(size) {
                                add(FilterItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    minPrice = if (parcel.readInt() == 0) null else {
                        parcel.readFloat()
                    },
                    maxPrice = if (parcel.readInt() == 0) null else {
                        parcel.readFloat()
                    },
                    filterHashtag = if (parcel.readInt() == 0) null else {
                        // This is read only when the flag was non-zero. FilterHashtag's creator
                        // then consumes its id, name and string list.
                        FilterHashtag.CREATOR.createFromParcel(parcel)
                    },
                    query = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterRequest> = FilterRequestCreator()
    }
}
