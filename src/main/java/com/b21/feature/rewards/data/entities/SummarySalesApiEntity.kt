/*
 * JSON model of sales counts: integer on_hold, confirmed and returned fields, all three required.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummarySalesApiEntity(
    @Json(name = "on_hold") val onHold: Int,
    val confirmed: Int,
    val returned: Int
)
