/*
 * Four identity document kinds; BillingInformation holds one as a nullable idType.
 */
package app.payout

enum class IdType {
    VAT, NATIONAL_ID, CIF, COMPANY_ID
}
