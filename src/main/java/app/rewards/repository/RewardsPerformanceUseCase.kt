/*
 * Streams paged rewards performance for a tag id and forwards paging and tag-scoped refresh calls
 * to the repository.
 */
package app.rewards.repository

import app.model.Page
import app.payout.RewardsPerformance
import result.Result
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class RewardsPerformanceUseCase(private val repository: RewardsRepository) {

    open fun getRewardsPerformance(tagId: String): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>> =
        repository.getRewardsPerformance(tagId)

    /**
     * Next pages are addressed by URL alone, not by tagId.
     */
    open fun loadNextRewardsPerformancePage(url: String) {
        repository.loadNextRewardsPerformancePage(url)
    }

    open fun forceRefreshPerformance(tagId: String) {
        repository.forceRefreshPerformance(tagId)
    }

}
