/*
 * Declares the billing form's states: Idle before loading, Loaded with possibly absent billing
 * information, or one Failure case.
 */
package app.rewards.billing

import app.payout.BillingInformation

/**
 * The billing form's state, as the effects reduce it and the form renders it.
 */
sealed class FormState {
    object Idle : FormState()

    /**
     * billing may be null, so the form can be Loaded with no information to show.
     */
    data class Loaded(val billing: BillingInformation?) : FormState()

    /**
     * Failure is sealed, so a when over it without else must cover all eleven objects.
     */
    sealed class Failure : FormState() {
        object ManualRevisionRequired : Failure()
        object InvalidIban : Failure()
        object WrongTaxType : Failure()
        object WrongIdType : Failure()
        object InvalidVat : Failure()
        object MissingPaymentMethod : Failure()
        object MultiplePaymentMethods : Failure()
        object InvalidNationalId : Failure()
        object InvalidCif : Failure()
        object InvalidPaypalEmail : Failure()
        object GeneralError : Failure()
    }
}
