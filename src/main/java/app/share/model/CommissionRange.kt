/*
 * Parcelable form of a commission range that holds min and max floats, with conversion to and from
 * the domain brand.CommissionRange. writeToParcel writes min and then max, and
 * CommissionRangeCreator reads them back in that same order.
 */
package app.share.model

import android.os.Parcel
import android.os.Parcelable

import com.zenrizo.clean.data.base.ToDomain

data class CommissionRange(
        val min: Float,
        val max: Float) : Parcelable, ToDomain<brand.CommissionRange> {

    override fun toDomain() = brand.CommissionRange(min, max)

    override fun describeContents() = 0

    override fun toString() = "CommissionRangeDTO(min=$min, max=$max)"

    /**
     * Writes no presence marker of its own. Brand writes that marker before calling this, so the
     * range sits inline inside the brand's parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(min)
        out.writeFloat(max)
    }

    constructor(commissionRange: brand.CommissionRange) : this(
            commissionRange.min,
            commissionRange.max)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommissionRange> = CommissionRangeCreator()
    }

    class CommissionRangeCreator : Parcelable.Creator<CommissionRange> {
        override fun createFromParcel(parcel: Parcel): CommissionRange = CommissionRange(
                parcel.readFloat(),
                parcel.readFloat()
        )

        override fun newArray(size: Int): Array<CommissionRange?> = arrayOfNulls(size)
    }
}
