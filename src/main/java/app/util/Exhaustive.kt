package app.util

/**
 * Forces check for exhaustive branching in statements
 */
val <T> T.exhaustive: T get() = this

/**
 * The same check in call form: `exhaustive(when (x) { ... })`.
 */
fun <T> exhaustive(value: T): T = value

/**
 * The same check as a call on the value: `when (x) { ... }.exhaustive()`.
 */
@JvmName("exhaustiveCall")
fun <T> T.exhaustive(): T = this
