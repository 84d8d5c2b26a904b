package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Page
import app.payout.NewRewardsPerformance

@JsonClass(generateAdapter = true)
class NewRewardsResponse(
    @Json(name = "results") val productRewards: List<ProductRewardsResponse>,
    val next: String?
) : ToDomain<Page<List<NewRewardsPerformance>>> {
    /**
     * Items keep the results order; the next cursor becomes skip, and top is always null.
     */
    override fun toDomain(): Page<List<NewRewardsPerformance>> {
        return Page(
            data = productRewards.map { it.toDomain() },
            next = next,
            previous = null
        )
    }
}
