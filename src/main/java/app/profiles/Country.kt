/*
 * Supported countries, each holding a two-letter ISO country code and mapped to an ISO 4217
 * currency.
 */
package app.profiles

import java.util.Currency

enum class Country(val countryId: String) {
    SPAIN("ES"),
    ITALY("IT"),
    UK("GB"),
    DE("DE"),
    USA("US"),
    FRANCE("FR"),
    AUSTRIA("AT"),
    BELGIUM("BE"),
    RUSSIA("RU"),
    TURKEY("TR"),
    BRAZIL("BR"),
    MEXICO("MX");

    /**
     * The currency is resolved through Currency.getInstance on every access. Because the when
     * lists every constant, a new constant will not compile until it gets a code; for example,
     * AUSTRIA maps to EUR like the other euro countries.
     */
    val currency: Currency
        get() = Currency.getInstance(when (this) {
                                         SPAIN, ITALY, DE, FRANCE, AUSTRIA, BELGIUM -> "EUR"
                                         UK -> "GBP"
                                         USA -> "USD"
                                         RUSSIA -> "RUB"
                                         MEXICO -> "MXN"
                                         TURKEY -> "TRY"
                                         BRAZIL -> "BRL"
                                     })
}
