/*
 * Each distinct currency used by any Country, kept in order of first appearance.
 */
package currency

import app.profiles.Country
import java.util.Currency
import kotlin.collections.distinct

val currencies: List<Currency> = (Country.values().map { it.currency }).distinct()
