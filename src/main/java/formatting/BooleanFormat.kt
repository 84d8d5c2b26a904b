package formatting

/**
 * Converts boolean to clear number.
 */
public fun Boolean.toFlag() = if (this) "1" else "0"
