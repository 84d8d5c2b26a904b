/*
 * JSON shape of one event, where user_id maps to userId and only name may be null.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventBody(
  @Json(name = "user_id") val userId: Int,
  val name: String?,
  val data: Map<String, String>,
  val timestamp: String
)
