/*
 * Holds a tag's product name, read from the JSON key name.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPostMapper(
    @Json(name = "name") val name: String
)
