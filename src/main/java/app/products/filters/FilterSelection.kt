/*
 * Holds a chosen filter as type, id and name, with value equality over all three fields and
 * Parcelable support. The parcel carries the type by its enum name, followed by id and name, and
 * the creator reads them back in the same order.
 */
package app.products.filters

import android.os.Parcel
import android.os.Parcelable
import app.filter.FilterType

class FilterSelection(
    val type: FilterType,
    val id: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * equals and hashCode use the same three fields, so equal selections hash alike in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSelection) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterSelection(type=$type, id=$id, name=$name)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the enum name rather than its ordinal, so reading back depends on
        // FilterType.valueOf finding that name.
        out.writeString(type.name)
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<FilterSelection> = FilterSelectionCreator()
    }

    class FilterSelectionCreator : Parcelable.Creator<FilterSelection> {

        override fun createFromParcel(parcel: Parcel): FilterSelection {

            // Each !! throws if a string is missing, and valueOf throws IllegalArgumentException
            // for an unknown type name.
            return FilterSelection(
                FilterType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterSelection?> {
            return arrayOfNulls(size)
        }
    }
}
