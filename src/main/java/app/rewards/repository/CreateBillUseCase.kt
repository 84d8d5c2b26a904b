package app.rewards.repository

import app.payout.Bill
import result.Result
import io.reactivex.Single as v_2
import rewards2.RewardsRepository

open class CreateBillUseCase(private val repository: RewardsRepository) {

    /**
     * The class and method are open so they can be overridden; this only forwards to the
     * repository.
     */
    open fun createBill(): v_2<Result<Throwable, Bill>> = repository.createBill()

}
