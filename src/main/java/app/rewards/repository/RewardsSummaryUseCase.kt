/*
 * Streams rewards summaries as a plain list with no paging, and forwards refresh requests to the
 * repository.
 */
package app.rewards.repository

import app.payout.RewardsSummary
import result.Result
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.mapTo
import org.threeten.bp.Instant
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class RewardsSummaryUseCase(private val repository: RewardsRepository) {

    /**
     * The repository gets both aggregatedBy.mapTo() and aggregatedBy itself, with the mapped value
     * placed before the original.
     */
    open fun getRewardsSummary(dateTo: Instant, aggregatedBy: AggregateBy, type: RewardsTab): Flowable<Result<Throwable, List<RewardsSummary>>> =
        repository.getRewardsSummary(dateTo, aggregatedBy.mapTo(), aggregatedBy, type)

    /**
     * Passes its arguments in the same shape and order as getRewardsSummary.
     */
    open fun forceRefreshSummary(dateTo: Instant, aggregatedByQuery: AggregateBy, rewardsType: RewardsTab) {
        repository.forceRefreshSummary(dateTo, aggregatedByQuery.mapTo(), aggregatedByQuery, rewardsType)
    }

}
