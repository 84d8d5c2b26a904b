/*
 * Streams paged new-rewards performance filtered by a start instant and a status, and forwards
 * paging and refresh calls to the repository.
 */
package app.rewards.repository

import app.model.Page
import app.payout.NewRewardsPerformance
import result.Result
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class NewRewardsByStatusUseCase(private val repository: RewardsRepository) {

    /**
     * A null dateFrom is forwarded as it is; no default is applied here.
     */
    open fun getNewRewardsSalesByStatus(dateFrom: Instant?, status: RewardsStatus): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
        repository.getNewRewardsSalesByStatus(dateFrom, status)

    open fun loadNextNewRewardsByStatusPage(url: String) {
        repository.loadNextNewRewardsByStatusPage(url)
    }

    /**
     * Takes the same dateFrom and status pair as the query, whereas paging takes only a URL.
     */
    open fun forceRefreshNewRewardsSalesByStatus(dateFrom: Instant?, status: RewardsStatus) {
        repository.forceRefreshNewRewardsSalesByStatus(dateFrom, status)
    }

}
