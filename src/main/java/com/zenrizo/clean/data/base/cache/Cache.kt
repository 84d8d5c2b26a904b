/*
 * Keeps one shared, replaying Flowable per key in an LRU map, so repeat requests reuse one
 * upstream connection instead of calling the factory again. A hit on an expired row calls refresh
 * and stores a new expiration, but it returns the same stream.
 */
package com.zenrizo.clean.data.base.cache

import androidx.collection.LruCache
import com.zenrizo.clean.data.base.CacheRow
import com.zenrizo.clean.data.base.expiration.Expired
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class Cache<R : Any, T>(
    cacheSize: Int
) {

    private val subscriptions = mutableMapOf<R, Disposable>()
    private val cache = object : LruCache<R, CacheRow<Flowable<T>>>(cacheSize) {
        override fun entryRemoved(evicted: Boolean, key: R, oldValue: CacheRow<Flowable<T>>, newValue: CacheRow<Flowable<T>>?) {
            // Only real evictions dispose the connection. When put replaces a row, evicted is
            // false, so rewriting an expired row keeps the stream running.
            if (evicted) subscriptions.remove(key)?.dispose()
        }
    }

    @Suppress("NAME_SHADOWING")
    fun cache(
        key: R,
        factory: () -> Flowable<T>,
        refresh: () -> Unit,
        expiration: () -> Expired
    ): Flowable<T> {
        val hasItem: CacheRow<Flowable<T>>? = cache.get(key)
        val item: Flowable<T>

        if (hasItem == null) {
            Timber.d("Cache[%s] MISS", key)
            val newItem = factory()
            // autoConnect(1) subscribes upstream when the first subscriber arrives and passes that
            // connection's Disposable to the callback. replay(1) gives each later subscriber the
            // latest value at once.
            item = newItem.replay(1).autoConnect(1) { subscriptions[key] = it }
            cache.put(
                key,
                CacheRow(
                    item = item,
                    expiration = expiration()
                )
            )
        } else {
            Timber.d("Cache[%s] HIT", key)
            item = hasItem.item
            if (hasItem.hasExpired()) {
                refresh()
                cache.put(
                    key,
                    CacheRow(
                        item = item,
                        expiration = expiration()
                    )
                )
            }
        }

        return item
    }
}
