package app.rewards.repository

import app.model.Page
import app.payout.NewRewardsPerformance
import result.Result
import app.rewards.model.RewardsStatus
import org.threeten.bp.Instant as Date
import io.reactivex.Flowable as h_2
import rewards2.RewardsRepository

open class NewRewardsByStatusUseCase(private val repository: RewardsRepository) {

    /**
     * dateFrom may be null and is forwarded as is.
     */
    open fun getNewRewardsSalesByStatus(dateFrom: Date?, status: RewardsStatus): h_2<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
        repository.getNewRewardsSalesByStatus(dateFrom, status)

    /**
     * Paging works by url; the status and date are not passed again.
     */
    open fun loadNextNewRewardsByStatusPage(url: String) {
        repository.loadNextNewRewardsByStatusPage(url)
    }

    /**
     * Takes the same parameters as getNewRewardsSalesByStatus and forwards them unchanged.
     */
    open fun forceRefreshNewRewardsSalesByStatus(dateFrom: Date?, status: RewardsStatus) {
        repository.forceRefreshNewRewardsSalesByStatus(dateFrom, status)
    }

}
