/*
 * Fixed set of tag colors, each pairing a string code matched against ColorInfo ids with a color
 * resource. Parcels carry the ordinal, and fromCode maps a ColorInfo back to a constant.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.model.ColorInfo
import com.zenrizo.R

enum class TagColor(
    val code: String,
    @ColorRes private val colorRes: Int,
) : Parcelable {
    White(code = "0", colorRes = R.color.white),
    Black(code = "1", colorRes = R.color.black),
    Blue(code = "2", colorRes = R.color.blue),
    Yellow(code = "3", colorRes = R.color.yellow),
    Red(code = "4", colorRes = R.color.red),
    Green(code = "5", colorRes = R.color.green);

    fun getColor(context: Context) = ContextCompat.getColor(context, colorRes)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering the constants changes what parceled values
        // restore to.
        parcel.writeInt(ordinal)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TagColor> {
            override fun newArray(size: Int): Array<TagColor?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): TagColor? {
                val index = source.readInt()
                return if (index >= 0) values()[index] else null
            }
        }

        fun fromCode(color: ColorInfo): TagColor {
            // first throws NoSuchElementException when no code matches. An id of "3" gives Yellow.
            return values().first {
                it.code == color.id
            }
        }
    }
}
