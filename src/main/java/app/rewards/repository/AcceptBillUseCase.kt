/*
 * Forwards acceptance of a bill id, null included, to the rewards repository and returns its
 * one-shot Price result unchanged.
 */
package app.rewards.repository

import app.model.Price
import result.Result
import io.reactivex.Single
import rewards2.RewardsRepository

open class AcceptBillUseCase(private val repository: RewardsRepository) {

    open fun acceptBill(billId: String?): Single<Result<Throwable, Price>> = repository.acceptBill(billId)

}
