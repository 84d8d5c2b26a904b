/*
 * Carries a named set of hashtag strings under an id and lets Android parcel it. writeToParcel and
 * the creator must handle the three fields in the same order.
 */
package app.filter.model

import android.os.Parcel
import android.os.Parcelable

data class FilterHashtag(
        val id: String,
        val name: String,
        val hashtags: List<String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // Written as a string list so that createStringArrayList can rebuild it. The id and name
        // strings come before it.
        out.writeStringList(hashtags)
    }

    class FilterHashtagCreator : Parcelable.Creator<FilterHashtag> {
        override fun createFromParcel(parcel: Parcel): FilterHashtag {
            return FilterHashtag(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    hashtags = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<FilterHashtag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterHashtag> = FilterHashtagCreator()
    }
}
