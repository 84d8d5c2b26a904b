/*
 * Pairs a tag id with its nested product; PostMapper reads the first tag's product name.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagPostMapper(
    @Json(name = "id") val id: String,
    @Json(name = "product") val product: ProductPostMapper
)
