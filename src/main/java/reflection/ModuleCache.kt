/*
 * Caches one k_2 per class loader in a shared concurrent map. Values are held only through weak
 * references, so an entry whose value has been collected is removed and replaced on the next
 * lookup. Threads that race on the same loader all end up returning the single value that got
 * stored.
 */
package reflection

import bp.k_2
import cp.d_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * The map holds only weak references, so it never keeps a cached value alive by itself.
 */
private val moduleByClassLoader: ConcurrentMap<ClassLoaderKey, WeakReference<k_2>> =
    ConcurrentHashMap()

/**
 * Returns the module cached for this class's loader, creating and caching a new one
 * when none is cached or the cached one has been collected.
 */
val Class<*>.getModuleFor: k_2
    get() {
        val loader: ClassLoader = d_2.e(this)
        val key: ClassLoaderKey = ClassLoaderKey(loader)
        val cache = moduleByClassLoader
        val reference: WeakReference<k_2>? = cache.get(key)
        if (reference != null) {
            val existingModule: k_2? = reference.get()
            if (existingModule != null) {
                return existingModule
            }
            // The two-argument remove deletes the entry only if it still maps to this exact
            // cleared reference, so a live entry that another thread has just stored is not lost.
            cache.remove(key, reference)
        }
        val module: k_2 = k_2.c.a(loader)
        try {
            // Each pass ends one of three ways: a null from putIfAbsent means ours was stored; a
            // live value means another thread won and its value is shared; a cleared one is
            // removed and the loop retries.
            while (true) {
                val reference1: WeakReference<k_2>? =
                    cache.putIfAbsent(key, WeakReference(module))
                if (reference1 == null) {
                    return module
                }
                val existingModule: k_2? = reference1.get()
                if (existingModule != null) {
                    return existingModule
                }
                cache.remove(key, reference1)
            }
        } finally {
            key.clear(null)
        }
    }
