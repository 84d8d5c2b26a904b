package util

/**
 * The count one step up when the flag is set, one step down otherwise.
 */
fun step(count: Int, up: Boolean): Int = if (up) count + 1 else count - 1
