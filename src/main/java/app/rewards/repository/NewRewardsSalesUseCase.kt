package app.rewards.repository

import app.model.Page
import app.payout.NewRewardsPerformance
import result.Result
import app.rewards.model.RewardsTab
import org.threeten.bp.Instant as Date
import io.reactivex.Flowable as h_2
import rewards2.RewardsRepository

open class NewRewardsSalesUseCase(private val repository: RewardsRepository) {

    open fun getNewRewardsSales(dateFrom: Date, dateTo: Date, type: RewardsTab): h_2<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
        repository.getNewRewardsSales(dateFrom, dateTo, type)

    /**
     * Takes a page url rather than a number and returns nothing.
     */
    open fun loadNextNewRewardsPage(url: String) {
        repository.loadNextNewRewardsPage(url)
    }

    /**
     * Takes the same parameters as getNewRewardsSales and forwards them unchanged.
     */
    open fun forceRefreshNewRewardsSales(dateFrom: Date, dateTo: Date, type: RewardsTab) {
        repository.forceRefreshNewRewardsSales(dateFrom, dateTo, type)
    }

}
