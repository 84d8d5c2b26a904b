/*
 * Tag mapped to snake_case JSON through a Moshi-generated adapter; only id has a default (null),
 * so only id may be left out when constructing.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadTag(
    @Json(name = "id") val id: String? = null,
    @Json(name = "coordinate_x") val x: Float,
    @Json(name = "coordinate_y") val y: Float,
    @Json(name = "color") val colorId: String,
    @Json(name = "product_id") val productId: String,
    @Json(name = "is_deleted") val removed: Boolean?,
)
