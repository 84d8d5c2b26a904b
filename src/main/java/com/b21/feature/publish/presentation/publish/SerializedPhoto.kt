/*
 * Parcelable carrier for a photo's url and caption that can be built from a PhotoWithCaption and
 * turned back into one, so the pair survives state saving.
 */
package com.b21.feature.publish.presentation.publish

import android.os.Parcel
import android.os.Parcelable
import com.zenrizo.clean.data.base.ToDomain
import app.photos.PhotoWithCaption

class SerializedPhoto(
        private val url: String,
        private val caption: String
) : Parcelable, ToDomain<PhotoWithCaption> {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(caption)
    }

    override fun toDomain(): PhotoWithCaption = PhotoWithCaption(url, caption)

    class SerializedPhotoCreator: Parcelable.Creator<SerializedPhoto> {

        override fun createFromParcel(parcel: Parcel): SerializedPhoto {
            // Reads must follow the write order in writeToParcel: url first, then caption.
            return SerializedPhoto(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SerializedPhoto?> {
            return arrayOfNulls(size)
        }

    }

    constructor(photoWithCaption: PhotoWithCaption) : this(photoWithCaption.url, photoWithCaption.caption)
    companion object {
        // Android locates the creator through a static CREATOR field, which @JvmField exposes.
        @JvmField val CREATOR: Parcelable.Creator<SerializedPhoto> = SerializedPhotoCreator()
    }
}
