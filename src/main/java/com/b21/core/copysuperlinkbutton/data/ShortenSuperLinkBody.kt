/*
 * Request body for the shorten call, sent as JSON keys "url" and "tag_id".
 */
package com.b21.core.copysuperlinkbutton.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortenSuperLinkBody(@Json(name = "url") val productUrl: String, @Json(name = "tag_id") val tagId: String)
