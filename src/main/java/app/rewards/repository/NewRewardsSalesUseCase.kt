/*
 * Streams paged new-rewards performance for a date range and a tab, and forwards next-page and
 * refresh requests to the repository.
 */
package app.rewards.repository

import app.model.Page
import app.payout.NewRewardsPerformance
import result.Result
import app.rewards.model.RewardsTab
import org.threeten.bp.Instant
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class NewRewardsSalesUseCase(private val repository: RewardsRepository) {

    open fun getNewRewardsSales(dateFrom: Instant, dateTo: Instant, type: RewardsTab): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
        repository.getNewRewardsSales(dateFrom, dateTo, type)

    /**
     * Paging takes only a URL, so the range and the tab are not sent again.
     */
    open fun loadNextNewRewardsPage(url: String) {
        repository.loadNextNewRewardsPage(url)
    }

    /**
     * Refresh repeats the full query arguments, and all of them are non-null.
     */
    open fun forceRefreshNewRewardsSales(dateFrom: Instant, dateTo: Instant, type: RewardsTab) {
        repository.forceRefreshNewRewardsSales(dateFrom, dateTo, type)
    }

}
