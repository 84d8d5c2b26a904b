/*
 * Checks the hand-tagged price rules through isValidPrice and parsePrice, with maxPrice as the
 * upper bound: at most two decimals, nothing above the maximum, and no lone separator or currency
 * sign.
 */
package app.tagit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

// The price typed for a product tagged by hand (do-it-yourself tag) must be a plain amount.
@RunWith(RobolectricTestRunner::class)
class PriceValidationTest {

  @Test
  fun acceptsAmountsUpToTheMaximumWithTwoDecimals() {
    assertTrue(isValidPrice("12.50", maxPrice))
    assertTrue(isValidPrice("100000", maxPrice))
    assertEquals(BigDecimal("1234.5"), parsePrice("1,234.5"))
  }

  @Test
  fun rejectsMoreDecimalsTooHighOrNoNumber() {
    // Three decimals fail even though the value is far below the maximum, so the decimal count is
    // checked on its own.
    assertFalse(isValidPrice("12.505", maxPrice))
    assertFalse(isValidPrice("100000.01", maxPrice))
    assertFalse(isValidPrice(",", maxPrice))
    assertFalse(isValidPrice("12 €", maxPrice))
  }
}
