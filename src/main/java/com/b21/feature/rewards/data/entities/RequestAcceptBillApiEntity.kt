/*
 * Wraps one optional bill id, serialised under the key "bill_id".
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestAcceptBillApiEntity(
    @Json(name = "bill_id") val billId: String?
)
