package random

import platform.PlatformDefaults
import java.io.Serializable

/**
 * A class that generates streams of pseudorandom numbers.
 *
 * The companion object delegates to a default platform instance.
 */
public abstract class Random {

    /**
     * The companion is itself a Random, so Random.nextInt() uses the platform default.
     */
    public companion object Default : Random(), Serializable {
        private val defaultRandom: Random = PlatformDefaults.defaultPlatformRandom()

        /** Returns the next pseudorandom number as an `Int` number. */
        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(from: Int, until: Int): Int =
            defaultRandom.nextInt(from, until)

        override fun nextBits(bitCount: Int): Int =
            defaultRandom.nextBits(bitCount)

        /**
         * Serialization writes a marker object whose readResolve restores this singleton
         * companion.
         */
        private fun writeReplace(): Any = Serialized

        private object Serialized : Serializable {
            private fun readResolve(): Any = Random
        }
    }

    /**
     * Returns a random Int in the range of [bitCount] right-most bits.
     * Bits `bitCount..31` are set to zero in the result.
     *
     * @param bitCount The number of least significant bits to consider.
     *
     * @return The Int which consists of [bitCount] right-most random bits, the others bits are zeros.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /** Returns the next pseudorandom number as an `Int` number. */
    public abstract fun nextInt(): Int

    /**
     * Returns a pseudorandom `Int` number between the specified [from] (inclusive) and [until] (exclusive) values.
     *
     * Note that [from] is inclusive and [until] is exclusive, thus `nextInt(from, until)` actually never returns [until].
     */
    public open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val n = until - from
        // A span of exactly 2^31 overflows to Int.MIN_VALUE; it is still a power of two, so 31
        // bits are taken.
        if (n > 0 || n == Int.MIN_VALUE) {
            return if (n and -n == n) {      // n is a power of 2
                // Example: from 10, until 18 gives n = 8, so 3 random bits plus 10.
                nextBits(n.fastLog2()) + from
            } else {
                var bits: Int
                var value: Int
                do {
                    bits = nextInt() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                value + from
            }
        }

        // Rejection sampling. We've checked that the range cannot be empty.
        while (true) {
            // Here the span exceeds 2^31, so each raw Int lands in range with probability over one
            // half.
            val rnd = nextInt()
            if (rnd in from until until)
                return rnd
        }
    }

}
