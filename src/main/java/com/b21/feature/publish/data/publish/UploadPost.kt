/*
 * Defines the JSON body for creating a post, with the tokens named image_name and video on the
 * wire.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPost(
  @Json(name = "image_name") val imageToken: String,
  @Json(name = "video") val videoToken: String?,
  val caption: String,
  val tags: List<UploadTag>
)
