/*
 * Holds one style entry parsed from JSON, where id, name and image must be present but image_v2,
 * title and description may be null.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleApiItem(val id: Long,
                        val name: String,
                        val image: String,
                        @Json(name = "image_v2") val image2: String?,
                        val title: String?,
                        val description: String?)
