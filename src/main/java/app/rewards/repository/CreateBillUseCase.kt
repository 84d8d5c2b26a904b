/*
 * Asks the rewards repository to create a bill and returns its single Bill result unchanged.
 */
package app.rewards.repository

import app.payout.Bill
import result.Result
import io.reactivex.Single
import rewards2.RewardsRepository

open class CreateBillUseCase(private val repository: RewardsRepository) {

    open fun createBill(): Single<Result<Throwable, Bill>> = repository.createBill()

}
