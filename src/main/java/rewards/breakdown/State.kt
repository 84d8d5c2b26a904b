/*
 * Screen states. Every variant carries the date filter and rewards status, so effects and retries
 * keep them across transitions.
 */
package rewards.breakdown

import app.model.Page
import app.payout.NewRewardsPerformance
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant

sealed class State {
    abstract val dateFrom: Instant?
    abstract val rewardsStatus: RewardsStatus
    data class Loading(override val dateFrom: Instant?, override val rewardsStatus: RewardsStatus) : State()

    data class Data(
        override val dateFrom: Instant?,
        override val rewardsStatus: RewardsStatus,
        val newPageRewards: Page<List<NewRewardsPerformance>>?,
    ) : State()

    data class Error(override val dateFrom: Instant?, override val rewardsStatus: RewardsStatus) : State()
}
