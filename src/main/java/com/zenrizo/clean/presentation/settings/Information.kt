/*
 * Carries the settings user fields through a Parcel so the presenter's state survives being saved
 * and restored. writeToParcel and createFromParcel must handle the fields in the same order:
 * userId, username, brand, then countryCode. Data class equality also lets the presenter skip
 * repeated renders.
 */
package com.zenrizo.clean.presentation.settings

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
internal data class Information(
    val userId: String? = null,
    val username: String? = null,
    val brand: Boolean? = null,
    val countryCode: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(username)
        // A null brand is written as a single 0; otherwise a 1 marker precedes the value
        out.writeInt(
            if (brand == null) 0 else {
                out.writeInt(1)
                if (brand) 1 else 0
            }
        )
        out.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<Information> {
        /**
         * Reads in write order: a 0 marker gives a null brand, while a 1 marker is followed by the
         * value, where any nonzero int means true.
         */
        override fun createFromParcel(parcel: Parcel): Information {
            return Information(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Information?> {
            return arrayOfNulls(size)
        }
    }
}
