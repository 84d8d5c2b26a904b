/*
 * Exposes a stored rewards banner view count and raises it by one; every read and write goes
 * straight to the shared local storage repository.
 */
package com.zenrizo.clean.data.rewardsbanner

import com.zenrizo.clean.data.self.SelfLocalStorageRepository
import com.zenrizo.core.feature.rewardsbanner.RewardsBannerDataSource

class RewardsBannerLocalDataRepository(private val selfLocalStorageRepository: SelfLocalStorageRepository) :
    RewardsBannerDataSource {

    override val rewardBannerCount: Int get() = selfLocalStorageRepository.rewardsBannerCount

    override fun incrementViewCount() {
        selfLocalStorageRepository.rewardsBannerCount = rewardBannerCount + 1
    }
}
