package app.rewards.repository

import app.model.Price
import result.Result
import io.reactivex.Single as v_2
import rewards2.RewardsRepository

open class AcceptBillUseCase(private val repository: RewardsRepository) {

    /**
     * A null billId is passed to the repository as is.
     */
    open fun acceptBill(billId: String?): v_2<Result<Throwable, Price>> = repository.acceptBill(billId)

}
