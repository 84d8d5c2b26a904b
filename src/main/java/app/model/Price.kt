/*
 * Money amount tied to one currency. Comparison, subtraction and addition each require matching
 * currencies and throw IllegalArgumentException otherwise.
 */
package app.model

import java.math.BigDecimal
import java.util.Currency

data class Price(val amount: BigDecimal, val currency: Currency) : Comparable<Price> {
	override fun compareTo(other: Price): Int {
		if (currency != other.currency) {
			throw IllegalArgumentException("Different currency. We can't compare them.")
		}

		// Uses BigDecimal.compareTo, so 1.0 and 1.00 compare as equal here, although data-class
		// equals treats them as different.
		return amount.compareTo(other.amount)
	}

	public operator fun minus(other: Price): Price {
		if (currency != other.currency) {
			throw IllegalArgumentException("Different currency. We can't compare them.")
		}

		return Price(amount.subtract(other.amount), currency)
	}

	public operator fun plus(other: Price?): Price {
		// A null addend returns this unchanged, so a missing price adds nothing.
		if (other == null) {
			return this
		}

		if (currency != other.currency) {
			throw IllegalArgumentException("Different currency. We can't compare them.")
		}

		return Price(amount.add(other.amount), currency)
	}
}
