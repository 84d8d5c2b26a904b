/*
 * Exposes the paged list of last withdrawals as a Flowable and forwards next-page and refresh
 * requests to the same repository.
 */
package app.rewards.repository

import app.model.Page
import app.payout.Withdrawal
import result.Result
import io.reactivex.Flowable
import rewards2.RewardsRepository

open class LastWithdrawalsUseCase(private val repository: RewardsRepository) {

    open fun getLastWithdrawals(): Flowable<Result<Throwable, Page<List<Withdrawal>>>> =
        repository.getLastWithdrawals()

    /**
     * Returns nothing, so the only data channel this class exposes is the Flowable from
     * getLastWithdrawals.
     */
    open fun loadNextWithdrawalsPage(url: String) {
        repository.loadNextWithdrawalsPage(url)
    }

    open fun forceRefreshLastWithdrawals() {
        repository.forceRefreshLastWithdrawals()
    }

}
