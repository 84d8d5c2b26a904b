/*
 * Tax status of a payee; BillingInformation requires a surname unless COMPANY.
 */
package app.payout

enum class TaxEntity {
    COMPANY, FREELANCER, PARTICULAR
}
