/*
 * Forwards the request for the total of the last withdrawals to the repository as a one-shot
 * Single of Price.
 */
package app.rewards.repository

import app.model.Price
import result.Result
import io.reactivex.Single
import rewards2.RewardsRepository

open class LastWithdrawalsTotalUseCase(private val repository: RewardsRepository) {

    open fun getLastWithdrawalsTotalAmount(): Single<Result<Throwable, Price>> =
        repository.getLastWithdrawalsTotalAmount()

}
