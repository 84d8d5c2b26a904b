/*
 * A single-argument function that can also report whether an argument has an entry.
 */
package caching

interface CachingFunction<P, R> : (P) -> R {
    fun containsKey(key: P): Boolean
}
