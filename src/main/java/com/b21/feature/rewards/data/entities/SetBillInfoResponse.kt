/*
 * Holds the manual review status returned after bill info is set and reduces it to whether a
 * manual review is still pending.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetBillInfoResponse(
        @Json(name = "manual_review_status") val needsManualReview: String?
) : ToDomain<Boolean> {
    /**
     * Only the exact string "PENDING" gives true. Null, a missing key or other text such as
     * "pending" all give false.
     */
    override fun toDomain(): Boolean = needsManualReview == "PENDING"
}
