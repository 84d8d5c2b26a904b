/*
 * Names the three country codes BillingInformation accepts for its country field.
 */
package app.payout

enum class Country {
    ES, FR, GB
}
