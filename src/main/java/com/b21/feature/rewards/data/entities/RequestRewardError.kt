/*
 * Holds one error entry: an integer code and its message text.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestRewardError(
  val code: Int,
  val message: String
)
