/*
 * Moshi model for a JSON object holding a required tags_count number.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandInfoV2(@Json(name = "tags_count") val tagsCount: Long)
