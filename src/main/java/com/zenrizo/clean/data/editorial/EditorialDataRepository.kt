/*
 * Serves editorial lists and editorial product pages from keyed caches. Each cache entry is fed by
 * an API call whose errors are logged and turned into left results, so the stream emits an error
 * value instead of failing. Refresh relays carry cache keys, and a stream re-runs its API call
 * when its own key passes through. The editorial-list keys that have been requested are kept in a
 * concurrent set, so one refresh call can reach all of them. Product streams also take in
 * next-page loads and wishlist changes through the observable factory.
 */
package com.zenrizo.clean.data.editorial

import app.editorial.Editorial
import app.editorial.EditorialRepository
import result.Result
import app.model.Page
import app.product.search.Product
import app.profiles.Gender
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class EditorialDataRepository(
    private val apiRepository: EditorialApiRepository,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val editorialContentCache: Cache<String, Result<Throwable, List<Editorial>>>,
    private val editorialProductsCache: Cache<String, Result<Throwable, Page<List<Product>>>>,
    private val editorialProductsPagesSeed: EitherPagesSeed<Throwable, Page<List<Product>>>,
    private val editorialProductsEitherPageListFactory: EditorialProductsObservableFactory
) : EditorialRepository {

    /**
     * Each call creates a new ten-minute timer.
     */
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(10L, org.threeten.bp.temporal.ChronoUnit.MINUTES)
    }

    private fun editorialContentKey(): String = "EDITORIAL"

    /**
     * For country "DE" this gives "EDITORIAL_<gender>_DE", where the gender part is the gender's
     * toString.
     */
    private fun editorialContentKey(gender: Gender, countryCode: String): String =
        "${editorialContentKey()}_${gender}_$countryCode"

    /**
     * The set is backed by a ConcurrentHashMap, so adds and the forEach in refreshEditorialList
     * can overlap. Duplicate keys collapse, and no key is ever removed.
     */
    private val editorialContentKeys: MutableSet<String> =
        java.util.Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap<String, Boolean>())

    private fun editorialProductsKey(editorialId: String) = "EDITORIAL_PRODUCTS_$editorialId"

    override fun getEditorialList(
        gender: Gender, countryCode: String
    ): Flowable<Result<Throwable, List<Editorial>>> = editorialContentKey(gender, countryCode)
        .let { key ->
            editorialContentKeys.add(key)
            // The key is recorded before the cache lookup, so a refresh reaches it even when the
            // cache returns an existing stream.
            val seed = apiRepository.editorialContent(
                gender, countryCode
            ).onErrorReturn {
                exceptionLogger.logException(it)
                Result.left(it)
            }
            // The supplier and the refresh callback both use the same key. The callback pushes the
            // key onto the relay, and the supplier's filter matches that key to re-run the seed.
            editorialContentCache.cache(
                key,
                EditorialContentSeedSupplier(
                    seed = seed,
                    repository = this,
                    cacheKey = key
                ),
                { editorialContentRefreshRelay.accept(key) },
                expirationDefault
            )
        }

    override fun getEditorialProducts(
        editorialId: String
    ): Flowable<Result<Throwable, Page<List<Product>>>> = editorialProductsKey(editorialId)
        .let { key ->
            val first = apiRepository.editorialProducts(
                editorialId
            ).onErrorReturn {
                exceptionLogger.logException(it)
                Result.left(it)
            }
            editorialProductsCache.cache(
                key,
                {
                    // With LATEST, refreshes that pile up collapse into the newest one.
                    // switchMapSingle drops a pending load when a new refresh arrives and
                    // subscribes to first again.
                    editorialProductsEitherPageListFactory.generateObservable(
                        first,
                        editorialProductsRefreshRelay.filter { it == key }
                            .toFlowable(BackpressureStrategy.LATEST)
                            .switchMapSingle { first },
                        editorialProductsPagesSeed.flowable
                    )
                },
                { editorialProductsRefreshRelay.accept(key) },
                expirationDefault
            )
        }

    override fun loadNextEditorialProductsPage(url: String) {
        // The URL goes to one pages seed shared by the whole repository and is not tied to an
        // editorial id.
        editorialProductsPagesSeed.requestUrl(url)
    }

    /**
     * Every gender and country pair requested so far gets refreshed, not only the latest one.
     */
    override fun refreshEditorialList() =
        editorialContentKeys.forEach { editorialContentRefreshRelay.accept(it) }

    override fun refreshEditorialProducts(editorialId: String) =
        editorialProductsRefreshRelay.accept(editorialProductsKey(editorialId))

    /**
     * This relay is internal so EditorialContentSeedSupplier can read it. A PublishRelay only
     * delivers keys to subscribers that are present when accept is called.
     */
    internal val editorialContentRefreshRelay: PublishRelay<Any> = PublishRelay.create<Any>()

    private val editorialProductsRefreshRelay: PublishRelay<Any> = PublishRelay.create<Any>()
}
