/*
 * Formats a Price as a currency string in the default locale. Each call builds a fresh formatter
 * in formatPriceWith, and a ReuseMode picks the fraction rule: DEFAULT keeps the locale's digits,
 * NONE drops them, and IF_NEEDED allows zero digits.
 */
package app.core

import app.model.Price
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Price.formatPrice(): String {
  return formatPriceWith(ReuseMode.DEFAULT)
}

private fun Price.formatPriceWith(fractionMode: ReuseMode): String {
  val formatter = NumberFormat.getCurrencyInstance()
  // Only rubles under the ru_RU default locale get a fixed symbol text. Every other case sets the
  // formatter's currency from the price.
  if (currency == Currency.getInstance("RUB") && Locale.getDefault() == Locale("ru", "RU")) {
    val symbols = DecimalFormatSymbols()
    symbols.currencySymbol = "руб."
    (formatter as DecimalFormat).decimalFormatSymbols = symbols
  } else {
    formatter.currency = currency
  }
  // NONE sets the maximum to 0, so 5.25 prints with no decimals. IF_NEEDED lowers only the
  // minimum, so 5 prints without decimals while 5.25 keeps them.
  when (fractionMode) {
    ReuseMode.NONE ->
      formatter.maximumFractionDigits = 0
    ReuseMode.IF_NEEDED ->
      formatter.minimumFractionDigits = 0
    else -> {
    }
  }
  return formatter.format(amount)
}

fun Price.formatNoDecimals(): String {
  return formatPriceWith(ReuseMode.NONE)
}

fun Price.formatTrimmedDecimals(): String {
  return formatPriceWith(ReuseMode.IF_NEEDED)
}

@JvmName("formatPriceOf")
fun formatPrice(price: Price): String = price.formatPrice()

@JvmName("formatTrimmedDecimalsOf")
fun formatTrimmedDecimals(price: Price): String = price.formatTrimmedDecimals()
