/*
 * Range checks and bit helpers used by Random.
 */
package random

internal fun rangeErrorMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

internal fun checkRangeBounds(from: Int, until: Int) {
    require(until > from) { rangeErrorMessage(from, until) }
}

/**
 * Floor of log base 2; for example, 8 gives 3.
 */
internal fun Int.fastLog2(): Int = 31 - Integer.numberOfLeadingZeros(this)

/**
 * bitCount 0 gives 0 through the mask, because ushr 32 shifts by nothing.
 */
internal fun Int.takeUpperBits(bitCount: Int): Int = (this ushr (32 - bitCount)) and (-bitCount).shr(31)
