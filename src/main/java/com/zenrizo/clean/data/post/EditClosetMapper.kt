/*
 * Carries an optional title and a required flag sent under the JSON key is_private.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditClosetMapper(
  val title: String?,
  @Json(name = "is_private") val isPrivate: Boolean
)
