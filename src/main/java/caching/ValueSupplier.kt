/*
 * A no-argument function type returned by createSupplier and usable as a property delegate.
 */
package caching

interface ValueSupplier<T> : () -> T
