/*
 * Turns each billing-form action into a stream of Effect values that drive the form state. Every
 * path first emits Loading, then calls the billing-information use case. On the Spain-particular
 * withdraw path it also calls the accept-bill use case. Each path maps the Result to a success or
 * error Effect and moves delivery onto the main scheduler. The class is itself a function from
 * action to Observable, so callers invoke it directly.
 */
package app.rewards.billing

import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity.FormOrigin
import app.payout.BillingInformation
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.rewards.repository.AcceptBillUseCase
import app.rewards.repository.BillingInformationUseCase
import result.Result

class BillingFormViewModelLogic(
    private val billingInfoUseCase: BillingInformationUseCase,
    private val acceptBillUseCase: AcceptBillUseCase,
    private val main: Scheduler,
) :
    (BillingFormAction) -> Observable<Effect> {
    override fun invoke(action: BillingFormAction): Observable<Effect> {
        // The when covers every subclass of the sealed action, so a new action fails to compile
        // until it is handled here.
        return when (action) {
            is BillingFormAction.SendBillingInformation -> sendBillingInformation(
                billingInformation = action.billingInformation,
                from = action.from,
            )

            is BillingFormAction.SendBillingInformationSpainParticular -> sendBillingInformationSpain(
                billingInformation = action.billingInformation,
                from = action.from,
            )

            BillingFormAction.Load -> loadBillingInformation()
        }
    }

    private fun loadBillingInformation(): Observable<Effect> {
        // Loading is prepended after observeOn, so it is emitted at once on the subscribing
        // thread. The fetched result follows on main as BillingInformationReceived, or as
        // LoadFailed, which drops the failure's error.
        return billingInfoUseCase.getBillingInformation()
            .toObservable()
            .map { eitherResponse ->
                when (eitherResponse) {
                    is Result.Success -> Effect.BillingInformationReceived(
                        billingInformation = eitherResponse.value,
                    )

                    is Result.Failure -> Effect.LoadFailed
                }
            }.observeOn(main).startWith(Effect.Loading)
    }

    private fun sendBillingInformation(
        billingInformation: BillingInformation,
        from: FormOrigin,
    ): Observable<Effect> {
        // A failed save keeps its SetPaymentInformationException, so Effect can turn it into a
        // specific form failure.
        return billingInfoUseCase.setBillingInformation(billingInformation)
            .toObservable()
            .map { eitherResponse ->
                when (eitherResponse) {
                    is Result.Success -> Effect.Success(from = from)
                    is Result.Failure -> Effect.SaveError(
                        error = eitherResponse.error,
                    )
                }
            }.observeOn(main).startWith(Effect.Loading)
    }

    /**
     * Uses flatMap because a successful save from WITHDRAW continues into acceptBill, whose own
     * stream replaces the single effect. For example, a successful WITHDRAW save emits Loading,
     * Loading, then SuccessSpainParticular or SaveError. EDIT_DETAILS just emits Success.
     */
    private fun sendBillingInformationSpain(
        billingInformation: BillingInformation,
        from: FormOrigin,
    ): Observable<Effect> {
        return billingInfoUseCase.setBillingInformation(billingInformation)
            .toObservable()
            .flatMap { eitherResponse ->
                when (eitherResponse) {
                    is Result.Success -> when (from) {
                        FormOrigin.WITHDRAW -> acceptBill()
                        FormOrigin.EDIT_DETAILS -> Observable.just(
                            Effect.Success(
                                from = from,
                            ),
                        )

                    }

                    is Result.Failure -> Observable.just(
                        Effect.SaveError(
                            eitherResponse.error,
                        ),
                    )
                }
            }.observeOn(main).startWith(Effect.Loading)
    }

    /**
     * Accepts with a null bill id and turns the returned amount into SuccessSpainParticular. Any
     * failure becomes a Default exception with a fixed message, which Effect maps to GeneralError.
     */
    private fun acceptBill(
    ): Observable<Effect> {
        return acceptBillUseCase.acceptBill(
            billId = null
        ).toObservable().map { eitherResponse ->
            when (eitherResponse) {
                is Result.Success -> Effect.SuccessSpainParticular(
                    amount = eitherResponse.value,
                )

                is Result.Failure -> Effect.SaveError(
                    SetPaymentInformationException.Default("Error accepting bill"),
                )
            }
        }.observeOn(main).startWith(Effect.Loading)
    }
}
