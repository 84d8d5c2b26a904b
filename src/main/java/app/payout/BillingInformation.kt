package app.payout

import validation.EmailValidator

data class BillingInformation(
    val name: String,
    val surname: String?,
    val idNumber: String,
    val taxEntity: TaxEntity,
    val idType: IdType?,
    val country: Country,
    val postalCode: String,
    val iban: String?,
    val paypalEmail: String?
) {
    /**
     * Non-company entities need a surname; all need name, postal code, id number
     * and at least one payout method, where a given PayPal e-mail must be valid.
     */
    fun isValid(): Boolean {
        // Only COMPANY may omit the surname, and an empty surname counts as missing.
        if (taxEntity != TaxEntity.COMPANY && surname.isNullOrEmpty()) return false
        // An empty PayPal e-mail counts as absent: it skips validation but can't replace a missing
        // IBAN.
        if (name.isNotEmpty() &&
            postalCode.isNotEmpty() &&
            idNumber.isNotEmpty() &&
            (!paypalEmail.isNullOrEmpty() || !iban.isNullOrEmpty()) &&
            (paypalEmail.isNullOrEmpty() || EmailValidator.isValidEmail(paypalEmail))) {
            return true
        }
        return false
    }
}
