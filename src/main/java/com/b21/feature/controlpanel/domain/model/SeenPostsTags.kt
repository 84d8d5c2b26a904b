/*
 * Request body listing the tags of seen posts, serialized under the JSON key seen_tags.
 */
package com.b21.feature.controlpanel.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeenPostsTags(
  @Json(name = "seen_tags") val seenTags: List<String>
)
