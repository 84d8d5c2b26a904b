/*
 * Price range filter in which each bound is optional, passed between Android components as a
 * Parcelable.
 */
package com.b21.feature.filterpostsections.presentation

import android.os.Parcel
import android.os.Parcelable

data class PriceFilterRequest(val min: Float?, val max: Float?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFilterRequest> =
            object : Parcelable.Creator<PriceFilterRequest> {

                override fun createFromParcel(parcel: Parcel): PriceFilterRequest {
                    val min: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val max: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                    return PriceFilterRequest(min, max)
                }


                override fun newArray(size: Int): Array<PriceFilterRequest?> {
                    return Array(size) { null }
                }
            }
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Each bound is written as a presence flag, 0 for null or 1 followed by the float; for example
     * (null, 50f) writes 0, 1, 50f. createFromParcel must read in this same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        if (this.min == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(this.min)
        }
        if (this.max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(this.max)
        }
    }
}
