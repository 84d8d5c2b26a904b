package app.common.abtest.domain.usecase

import app.abtest.AbTest
import app.abtest.AbTestRepository
import com.zenrizo.core.feature.rewardsbanner.RewardsBannerDataSource
import io.reactivex.Observable

/**
 * The notice that rewards are disabled: due while the rewards shut-down test is active and the
 * notice has not been seen yet. disable() records it as seen, so it is shown once.
 */
open class RewardsBannerAbTestUseCase(
    private val abTestRepository: AbTestRepository,
    private val rewardsBannerDataSource: RewardsBannerDataSource
) {

    /**
     * One value: the test's first state, false once the notice has been seen.
     */
    open fun isEnabled(): Observable<Boolean> =
        abTestRepository.isAbTestActive(AbTest.REWARDS_SHUT_DOWN)
            .take(1)
            .map { shutDown -> shutDown && rewardsBannerDataSource.rewardBannerCount == 0 }

    open fun disable() {
        rewardsBannerDataSource.incrementViewCount()
    }
}
