package com.zenrizo.core.feature.rewardsbanner

/**
 * How many times the rewards banner has been seen.
 */
interface RewardsBannerDataSource {
    val rewardBannerCount: Int

    fun incrementViewCount()
}
