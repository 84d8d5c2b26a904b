/*
 * Forwards reading and writing of billing information to the rewards repository, each as a
 * one-shot Single.
 */
package app.rewards.repository

import app.payout.BillingInformation
import result.Result
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import io.reactivex.Single
import rewards2.RewardsRepository

open class BillingInformationUseCase(private val repository: RewardsRepository) {

    /**
     * Its Result is typed by SetPaymentInformationException and Unit, unlike the getter's
     * Throwable and BillingInformation.
     */
    open fun setBillingInformation(billingInformation: BillingInformation): Single<Result<SetPaymentInformationException, Unit>> =
        repository.setBillingInformation(billingInformation)

    open fun getBillingInformation(): Single<Result<Throwable, BillingInformation>> =
        repository.getBillingInformation()

}
