/*
 * Holds the seven personal fields sent with a reward request. first_name, last_name and id_number
 * are snake_case JSON names, and the other four keys match their property names.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestRewardsParamsApiEntity(
  @Json(name = "first_name") val firstName: String,
  @Json(name = "last_name") val lastName: String,
  val email: String,
  val region: String,
  val country: String,
  @Json(name = "id_number") val idNumber: String,
  val birthday: String
)
