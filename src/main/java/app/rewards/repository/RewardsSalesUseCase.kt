/*
 * Streams paged rewards sales between two instants and forwards paging and refresh calls to the
 * repository.
 */
package app.rewards.repository

import app.model.Page
import app.payout.RewardsPerformance
import result.Result
import org.threeten.bp.Instant
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class RewardsSalesUseCase(private val repository: RewardsRepository) {

    open fun getRewardsSales(from: Instant, to: Instant): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>> =
        repository.getRewardsSales(from, to)

    open fun loadNextSalesPage(url: String) {
        repository.loadNextSalesPage(url)
    }

    /**
     * Takes no range, so this refresh cannot name the from and to used by getRewardsSales.
     */
    open fun forceRefreshSales() {
        repository.forceRefreshSales()
    }

}
