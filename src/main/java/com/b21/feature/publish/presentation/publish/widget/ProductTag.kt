/*
 * Parcelable state of one product tag: its id, position, color and product, plus an optional
 * originalId. It finds its on-screen icon through a lookup the caller supplies, caches that view,
 * and converts itself to an EditTag.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import publish.post.EditTag
import app.share.model.Product

class ProductTag(
    val tagId: String,
    var posX: Float,
    var posY: Float,
    var color: TagColor,
    val product: Product,
    val originalId: String? = null,
) : Parcelable {
    /**
     * Not written to the parcel, so a restored tag looks its view up again.
     */
    private var cachedView: ImageView? = null

    /**
     * Only the first call runs the lookup with tagId. Later calls return the cached view even if
     * the lookup would now give another.
     */
    fun findViewOrThrow(findViewWithTag: (String) -> ImageView?): ImageView {
        if (cachedView == null) {
            cachedView = findViewWithTag(tagId)
                ?: throw ViewDontFoundException("Impossible to find the view for the tag $this")

        }
        return cachedView!!
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the reads in CREATOR exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagId)
        out.writeFloat(posX)
        out.writeFloat(posY)
        color.writeToParcel(out, flags)
        out.writeParcelable(product, flags)
        out.writeString(originalId)
    }

    fun toEditTag(): EditTag {
        return EditTag(productId = product.id, posX = posX, posY = posY, colorId = color.code, id = originalId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductTag> {
            override fun createFromParcel(parcel: Parcel): ProductTag = ProductTag(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                TagColor.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Product>(ProductTag::class.java.classLoader)!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ProductTag?> = arrayOfNulls(size)
        }
    }
}
