package app.util

/**
 * increments or decrements [Int] based on [inc] argument
 */
fun Int.step(inc: Boolean) = if (inc) plus(1) else minus(1)
