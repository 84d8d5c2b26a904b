/*
 * Models each outcome as a reducer from the previous FormState to the next one. No effect reads
 * the previous state, so each effect alone decides the new state. Loading leads to Idle, and both
 * successes lead to Loaded with no details. Received details lead to Loaded with those details,
 * while errors lead to Failure states.
 */
package app.rewards.billing

import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import com.b21.feature.rewards.presentation.newform.NewRewardsFormActivity.FormOrigin
import app.model.Price
import app.payout.BillingInformation

sealed class Effect : (FormState) -> FormState {
    object Loading : Effect() {
        override fun invoke(previousState: FormState) = FormState.Idle
    }

    data class Success(val from: FormOrigin) : Effect() {
        /**
         * The origin is kept for callers but ignored here. Loaded(null) means no billing details
         * are shown.
         */
        override fun invoke(previousState: FormState) = FormState.Loaded(null)
    }

    data class SuccessSpainParticular(val amount: Price) : Effect() {
        override fun invoke(previousState: FormState) = FormState.Loaded(null)
    }

    data class SaveError(val error: SetPaymentInformationException) : Effect() {
        override fun invoke(previousState: FormState): FormState {
            // Each named payment exception has its own Failure state, and a Default exception with
            // any message becomes GeneralError. There is no else branch, so every subtype must be
            // listed.
            return when (error) {
                SetPaymentInformationException.NeedManualReview -> FormState.Failure.ManualRevisionRequired
                SetPaymentInformationException.WrongIban -> FormState.Failure.InvalidIban
                SetPaymentInformationException.WrongTaxType -> FormState.Failure.WrongTaxType
                SetPaymentInformationException.WrongIdType -> FormState.Failure.WrongIdType
                SetPaymentInformationException.InvalidVAT -> FormState.Failure.InvalidVat
                SetPaymentInformationException.MissingIbaiOrMail -> FormState.Failure.MissingPaymentMethod
                SetPaymentInformationException.MultiplePaymentMethods -> FormState.Failure.MultiplePaymentMethods
                SetPaymentInformationException.InvalidId -> FormState.Failure.InvalidNationalId
                SetPaymentInformationException.InvalidCIF -> FormState.Failure.InvalidCif
                SetPaymentInformationException.InvalidPaypal -> FormState.Failure.InvalidPaypalEmail
                is SetPaymentInformationException.Default -> FormState.Failure.GeneralError
            }
        }
    }

    data class BillingInformationReceived(val billingInformation: BillingInformation) :
        Effect() {
        override fun invoke(previousState: FormState) = FormState.Loaded(billingInformation)
    }

    object LoadFailed : Effect() {
        /**
         * A load failure of any kind shows the same GeneralError as an unrecognised save error.
         */
        override fun invoke(previousState: FormState) = FormState.Failure.GeneralError
    }
}
