/*
 * A no-argument function that reports whether its value has been set.
 */
package caching

interface InitializableFunction0<T> : () -> T {
    val isInitialized: Boolean
}
