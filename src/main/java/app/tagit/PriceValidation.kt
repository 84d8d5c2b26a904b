/*
 * Parses prices as BigDecimal with the default-locale number format and accepts them only within a
 * range and precision.
 */
package app.tagit

import timber.log.Timber
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

val maxPrice = BigDecimal(100000)

fun isValidPrice(price: String, maxPrice: BigDecimal): Boolean {
  val priceValue = parsePrice(price)
  // Rejects unparsable input, more than two decimals, values above maxPrice and negatives; exactly
  // 100000 passes, but 100000.01 does not.
  if (priceValue == null ||
      priceValue.scale() > 2 ||
      priceValue > maxPrice ||
      priceValue.signum() == -1) {
    return false
  }
  return true
}

fun parsePrice(number: String): BigDecimal? {
  try {
    // Digits and separators only, but not a lone comma.
    if ("(?!,$)[\\d,.]+".toRegex().matches(number)) {
      val format = NumberFormat.getNumberInstance() as DecimalFormat
      format.isParseBigDecimal = true
      format.isParseIntegerOnly = false
      return format.parse(number) as BigDecimal
    }
  } catch (e: ParseException) {
    // Parse failures are logged and end in null.
    Timber.e(e)
  }
  return null
}
