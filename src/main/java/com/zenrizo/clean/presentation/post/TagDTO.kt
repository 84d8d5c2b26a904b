/*
 * Parcelable copy of a ProductTag: its id, position, optional custom info, color, product, save
 * count and flag, and optional long URL. The secondary constructor wraps the tag's color and
 * product in their parcelable forms. writeToParcel and TagDTOCreator must keep one field order,
 * and the nullable strings go through Parcel's null-aware string methods.
 */
package com.zenrizo.clean.presentation.post

import android.os.Parcel
import android.os.Parcelable

import app.share.model.Product
import com.zenrizo.clean.presentation.post.ColorDTO
import kotlinx.parcelize.parcelableCreator

import com.zenrizo.clean.data.base.ToDomain

import userline.data.ProductTag

class TagDTO(
    private val id: String,
    private val x: Float,
    private val y: Float,
    private val customInfo: String?,
    private val color: ColorDTO,
    private val product: Product,
    private val savedCount: Long,
    private val savedByMe: Boolean,
    private val superlinkLongUrl: String?
) : Parcelable, ToDomain<ProductTag> {

    constructor(tag: ProductTag) :
        this(
            tag.tagId,
            tag.positionX,
            tag.positionY,
            tag.customInfo,
            ColorDTO(tag.color),
            Product(tag.product),
            tag.savedCount,
            tag.savedByMe,
            tag.superlinkLongUrl
        )

    /**
     * Converts color and product back to domain objects; the remaining fields pass through
     * unchanged.
     */
    override fun toDomain(): ProductTag = ProductTag(
        id,
        x,
        y,
        customInfo,
        color.toDomain(),
        product.toDomain(),
        savedCount,
        savedByMe,
        superlinkLongUrl
    )

    class TagDTOCreator : Parcelable.Creator<TagDTO> {
        // Mirrors writeToParcel field for field. Only id is asserted non-null, while customInfo
        // and superlinkLongUrl may come back as null.
        override fun createFromParcel(parcel: Parcel): TagDTO = TagDTO(
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString(),
            parcelableCreator<ColorDTO>().createFromParcel(parcel),
            Product.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TagDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagDTO> = TagDTOCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagDTO) return false

        if (id != other.id) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f, which keeps equals consistent with Float.hashCode below.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (customInfo != other.customInfo) return false
        if (color != other.color) return false
        if (product != other.product) return false
        if (savedCount != other.savedCount) return false
        if (savedByMe != other.savedByMe) return false
        if (superlinkLongUrl != other.superlinkLongUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        // A null optional string contributes 0.
        result = 31 * result + (customInfo?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + savedCount.hashCode()
        // booleans contribute 1 or 0
        result = 31 * result + (if (savedByMe) 1 else 0)
        result = 31 * result + (superlinkLongUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagDTO(id=$id, x=$x, y=$y, customInfo=$customInfo, color=$color, product=$product, savedCount=$savedCount, savedByMe=$savedByMe, superlinkLongUrl=$superlinkLongUrl)"
    }

    /**
     * The field order here defines the parcel layout that TagDTOCreator reads; reordering only one
     * side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeFloat(x)
        out.writeFloat(y)
        out.writeString(customInfo)
        color.writeToParcel(out, flags)
        product.writeToParcel(out, flags)
        out.writeLong(savedCount)
        // savedByMe is written as 1 or 0 and read back as != 0.
        out.writeInt(if (savedByMe) 1 else 0)
        out.writeString(superlinkLongUrl)
    }
}
