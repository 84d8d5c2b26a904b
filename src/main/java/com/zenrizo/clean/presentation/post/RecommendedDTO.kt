package com.zenrizo.clean.presentation.post

import android.os.Parcel
import android.os.Parcelable

import com.zenrizo.clean.data.base.ToDomain

import userline.data.PostSource

class RecommendedDTO(
    private val brandId: String,
    private val type: String
) : Parcelable, ToDomain<PostSource> {

    /**
     * Only the exact type "favorite" gives a FavoriteRecommendation; every other value becomes an
     * InferredRecommendation. Both variants keep the original brand id and type.
     */
    override fun toDomain(): PostSource {
        return when (type) {
            "favorite" -> PostSource.FavoriteRecommendation(brandId, type)
            else -> PostSource.InferredRecommendation(brandId, type)
        }
    }

    class RecommendedDTOCreator : Parcelable.Creator<RecommendedDTO> {
        /**
         * Reads brandId and then type, matching writeToParcel. Both are asserted non-null, which
         * holds for anything this class wrote, since both fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): RecommendedDTO = RecommendedDTO(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RecommendedDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedDTO> = RecommendedDTOCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendedDTO) return false

        if (brandId != other.brandId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brandId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendedDTO(brandId=$brandId, type=$type)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandId)
        out.writeString(type)
    }
}
