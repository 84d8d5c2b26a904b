package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass

import app.payout.RewardsSummary

@JsonClass(generateAdapter = true)
class RewardsSummaryResponse(
    val results: List<RewardsSummaryApiEntity>
) : ToDomain<List<RewardsSummary>> {
    /**
     * results is non-null by type. Its adapter throws when the "results" key is missing or null.
     */
    override fun toDomain(): List<RewardsSummary> = results.toDomain()
}
