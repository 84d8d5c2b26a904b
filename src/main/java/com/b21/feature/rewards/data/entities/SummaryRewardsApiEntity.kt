/*
 * JSON model of a rewards amount summary: an optional currency, plus confirmed and on_hold
 * BigDecimal amounts that are both required.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SummaryRewardsApiEntity(
    val currency: String?,
    val confirmed: BigDecimal,
    @Json(name = "on_hold") val onHold: BigDecimal
)
