/*
 * A sealed set of failures for saving payment information. Each specific validation or review
 * outcome is a singleton object, and Default carries a message or cause for anything else. The
 * private constructors mean only the nested types can extend it.
 */
package com.b21.feature.rewards.data.exceptions

sealed class SetPaymentInformationException : Exception {
    private constructor(message: String) : super(message)
    private constructor(ex: Throwable) : super(ex)
    private constructor() : super()

    object WrongIdType : SetPaymentInformationException()
    object WrongIban : SetPaymentInformationException()
    object InvalidVAT : SetPaymentInformationException()
    object InvalidCIF : SetPaymentInformationException()
    object NeedManualReview : SetPaymentInformationException()
    object InvalidPaypal : SetPaymentInformationException()
    object WrongTaxType : SetPaymentInformationException()
    object InvalidId : SetPaymentInformationException()
    object MultiplePaymentMethods : SetPaymentInformationException()
    object MissingIbaiOrMail: SetPaymentInformationException()
    /**
     * The singleton objects use the no-argument constructor, so their message is null.
     */
    class Default: SetPaymentInformationException {
        constructor(message: String): super(message)
        constructor(ex: Throwable): super(ex)
    }
}
