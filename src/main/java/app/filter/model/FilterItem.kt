/*
 * Pairs an id with a display name and parcels both as two strings, which the creator reads back in
 * the same order.
 */
package app.filter.model

import android.os.Parcel
import android.os.Parcelable

data class FilterItem(
        val id: String,
        val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    class FilterItemCreator : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            // The arguments are positional: the first string read is the id and the second is the
            // name, matching writeToParcel.
            return FilterItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem> = FilterItemCreator()
    }
}
