package currency

import app.profiles.Country
import java.util.Currency
import kotlin.collections.CollectionsKt as o_2

/**
 * One entry per Country value; each code must be one that CurrencyAdapter labels, or drawing that
 * row throws.
 */
val currencies: List<Currency> = o_2.Q(Country.values().map { it.currency })
