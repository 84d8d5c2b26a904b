/*
 * Names the function type returned by createReadOnlyFunction.
 */
package caching

interface ReadOnlyFunction<P, R> : (P) -> R
