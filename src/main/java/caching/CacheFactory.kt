/*
 * Declares one factory method for each caching type: InitializableFunction0, ValueSupplier,
 * ReadOnlyFunction, CachingFunction, SafeMap and CacheMap. It also declares computeValue, which
 * returns the initializer's result directly. createLazy additionally takes callbacks for recursion
 * and reentry.
 */
package caching

interface CacheFactory {
    fun <T> computeValue(initializer: () -> T) : T

    fun <T : Any> createSimpleLazy(
        initializer: () -> T
    ): InitializableFunction0<T>

    fun <T> createLazy(
        initializer: () -> T?,
        onRecursion: (Boolean) -> T?,
        onReentry: (t: T?) -> Unit
    ): InitializableFunction0<T?>

    fun <T> createInitializedLazy(
        initializer: () -> T,
        value: T
    ): InitializableFunction0<T>


    fun <T> createSupplier(defaultProvider: () -> T): ValueSupplier<T?>
    fun <P, R> createReadOnlyFunction(compute: (P) -> R): ReadOnlyFunction<P, R>
    fun <P, R> createCachingFunction(compute: (P) -> R): CachingFunction<P, R>

    fun <K, V> createSafeMap(): SafeMap<K, V>
    fun <K : Any, V : Any> createCacheMap(): CacheMap<K, V>
}
