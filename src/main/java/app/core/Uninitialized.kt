/*
 * Identity sentinel for SafeLazy's empty state, so that null can still be a stored value.
 */
package app.core

internal object Uninitialized {
  internal val UNINITIALIZED = Any()
}
