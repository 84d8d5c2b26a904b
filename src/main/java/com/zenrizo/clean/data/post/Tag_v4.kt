package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ColorV3
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import userline.data.ProductTag

@JsonClass(generateAdapter = true)
data class Tag_v4(
    val id: String,
    @Json(name = "coordinate_x")
    internal val x: Float,
    @Json(name = "coordinate_y")
    internal val y: Float,
    @Json(name = "custom_info")
    internal val customInfo: String,
    internal val color: ColorV3,
    internal val product: ProductApi,
    @Json(name = "saved_count")
    internal val savedCount: Long,
    @Json(name = "saved_by_me")
    internal val savedByMe: Boolean,
    @Json(name = "superlink")
    internal val superlinkLongUrl: String?
) : ToDomain<ProductTag> {
    /**
     * An empty customInfo becomes null, so "" maps to null while " " is kept as it is.
     * superlinkLongUrl is passed through unchanged, null included.
     */
    override fun toDomain(): ProductTag = ProductTag(
        id = id,
        x = x,
        y = y,
        customInfo = if (customInfo.isEmpty()) null else customInfo,
        color = color.toDomain(),
        product = product.toDomain(),
        savedCount = savedCount,
        savedByMe = savedByMe,
        superlinkLongUrl = superlinkLongUrl
    )
}
