package app.util

/**
 * Forces check for exhaustive branching in statements
 */
val <T> T.exhaustive: T get() = this
