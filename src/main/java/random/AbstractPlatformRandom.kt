package random

/**
 * A [Random] backed by a [java.util.Random] instance.
 */
public abstract class AbstractPlatformRandom : Random() {

    public abstract val impl: java.util.Random

    /**
     * Keeps the top bitCount bits of a full nextInt; bitCount 0 gives 0.
     */
    public override fun nextBits(bitCount: Int): Int =
        impl.nextInt().takeUpperBits(bitCount)

    public override fun nextInt(): Int =
        impl.nextInt()

}
