package com.zenrizo.clean.data.base.cache

import androidx.collection.LruCache
import com.zenrizo.clean.data.base.CacheRow
import com.zenrizo.clean.data.base.expiration.Expired
import timber.log.Timber as a_2
import io.reactivex.Flowable as h_2
import io.reactivex.disposables.Disposable as c_2

/**
 * Keyed LRU cache of shared streams. Each key also keeps the subscription made when its stream was
 * first created.
 */
class Cache<R : Any, T>(
    cacheSize: Int
) {

    private val subscriptions = mutableMapOf<R, c_2>()
    private val cache = object : LruCache<R, CacheRow<h_2<T>>>(cacheSize) {
        override fun entryRemoved(evicted: Boolean, key: R, oldValue: CacheRow<h_2<T>>, newValue: CacheRow<h_2<T>>?) {
            // Only true evictions cancel the subscription. A put that replaces a row reports
            // evicted = false, so an expiry refresh keeps the stream alive.
            if (evicted) subscriptions.remove(key)?.dispose()
        }
    }

    @Suppress("NAME_SHADOWING")
    fun cache(
        key: R,
        factory: () -> h_2<T>,
        refresh: () -> Unit,
        expiration: () -> Expired
    ): h_2<T> {
        val hasItem: CacheRow<h_2<T>>? = cache.get(key)
        val item: h_2<T>

        if (hasItem == null) {
            a_2.d("Cache[%s] MISS", key)
            val newItem = factory()
            // The callback stores the subscription under this key so eviction can reach it later.
            item = newItem.replay(1).autoConnect(1) { subscriptions[key] = it }
            cache.put(
                key,
                CacheRow(
                    item = item,
                    expiration = expiration()
                )
            )
        } else {
            a_2.d("Cache[%s] HIT", key)
            item = hasItem.item
            // On expiry the same item is returned. Only the row's expiration is renewed.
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
