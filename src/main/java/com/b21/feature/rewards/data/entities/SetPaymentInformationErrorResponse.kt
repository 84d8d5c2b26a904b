package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.Default
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.InvalidCIF
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.InvalidId
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.InvalidPaypal
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.InvalidVAT
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.MissingIbaiOrMail
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.MultiplePaymentMethods
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.NeedManualReview
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.WrongIban
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.WrongIdType
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException.WrongTaxType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentInformationErrorResponse(
    val errors: List<SetPaymentInformationError>
) : ToDomain<SetPaymentInformationException> {

    /**
     * Only the first error decides the result: for codes invalid-iban then wrong-tax-type, the
     * answer is WrongIban and the second entry is ignored. An empty list, a null code or any
     * unlisted code reaches the else branch, so the caller always gets an exception and never
     * null.
     */
    override fun toDomain(): SetPaymentInformationException =
        when (errors.firstOrNull()?.code ?: "") {
            INVALID_VAT_NUMBER -> InvalidVAT
            MANUAL_REVIEW -> NeedManualReview
            WRONG_TAX_TYPE -> WrongTaxType
            INVALID_PAYPAL -> InvalidPaypal
            MISSING_IBAI_OR_EMAIL -> MissingIbaiOrMail
            INVALID_ID -> InvalidId
            WRONG_ID_TYPE -> WrongIdType
            INVALID_IBAN -> WrongIban
            INVALID_CIF -> InvalidCIF
            MULTIPLE_PAYMENT_METHODS -> MultiplePaymentMethods
            else -> Default("Unhandled error")
        }
}

/**
 * Each wire code is compared exactly, case included. A new server code needs both a constant here
 * and a branch above, or it maps to Default.
 */
private const val INVALID_VAT_NUMBER = "invalid-vat-number"
private const val MANUAL_REVIEW = "manual-review-pending"
private const val WRONG_TAX_TYPE = "wrong-tax-type"
private const val INVALID_PAYPAL = "invalid-paypal-email"
private const val MISSING_IBAI_OR_EMAIL = "missing-iban-or-paypal-email"
private const val INVALID_ID = "invalid-national-id-number"
private const val WRONG_ID_TYPE = "wrong-id-type"
private const val INVALID_IBAN = "invalid-iban"
private const val INVALID_CIF = "invalid-cif-number"
private const val MULTIPLE_PAYMENT_METHODS = "multiple-payment-entities-selected"
