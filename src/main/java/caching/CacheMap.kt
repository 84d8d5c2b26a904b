/*
 * Declares a map that returns a key's value or one made by defaultValue.
 */
package caching

interface CacheMap<K, V> {
    fun getOrPut(key: K, defaultValue: () -> V): V
}
