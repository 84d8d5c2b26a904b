/*
 * JSON model pairing a required tag_id string with a required sales_performance object.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperlinkSaleDataApiEntity(
    @Json(name = "tag_id") val tagId: String,
    @Json(name = "sales_performance") val salesPerformance: RewardsSummaryApiEntity
)
