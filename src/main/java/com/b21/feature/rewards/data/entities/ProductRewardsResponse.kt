/*
 * Pairs a post with its reward figures, read from the JSON key "sales", and maps both into a
 * NewRewardsPerformance.
 */
package com.b21.feature.rewards.data.entities

import app.payout.NewRewardsPerformance
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.post.Post_v4
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRewardsResponse(
    @Json(name = "sales") val rewards: ProductRewardsApiEntity,
    val post: Post_v4
) : ToDomain<NewRewardsPerformance> {

    override fun toDomain(): NewRewardsPerformance {
        return NewRewardsPerformance(
            post = post.toDomain(),
            breakdownAmounts = rewards.toDomain()
        )
    }
}
