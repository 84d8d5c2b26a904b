/*
 * Serves pages of products similar to a product in a country, logging API failures and turning
 * them into Response(null, false). The cache key is a string built from the product id and country
 * code, and the same string is used for refresh requests. The cache gets a factory that joins the
 * request, a refresh stream and the next-page stream of similarPages. One PublishRelay carries
 * refresh keys for every product, and each cached stream filters it down to its own key.
 */
package com.zenrizo.clean.data.product

import com.jakewharton.rxrelay2.PublishRelay
import app.model.Response
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.product.search.Product
import app.product.search.SimilarProductsRepository
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import org.threeten.bp.temporal.ChronoUnit

class SimilarProductDataRepository(
        private val apiRepository: ProductApiRepository,
        private val expirationTimerFactory: ExpirationTimer.Factory,
        private val exceptionLogger: ExceptionLogger,
        private val similarCache: Cache<String, Response<app.model.Page<List<Product>>, Boolean>>,
        private val similarPages: PagesSeed<app.model.Page<List<Product>>, Boolean>,
        private val similarObservableFactory: SimilarProductsObservableFactory
) : SimilarProductsRepository {

    private companion object {
        private const val MINUTES_TO_EXPIRE = 10L
    }

    /**
     * Carries keys made by similarKey, so a refresh matches a stream only when product id and
     * country code are both equal.
     */
    private val similarRefresh = PublishRelay.create<String>()

    override fun similarProducts(
            productId: String,
            countryCode: String
    ): Flowable<Response<app.model.Page<List<Product>>, Boolean>> {

        // The fallback keeps the stream alive, and state false marks the failed load.
        val seed = apiRepository.similarProducts(productId, countryCode)
                .onErrorReturn {
                    exceptionLogger.logException(RuntimeException(it))
                    Response(data = null, state = false)
                }

        // Example: product "123" in country "GB" gives "SIMILAR_PRODUCTS_123_GB" as both the cache
        // key and the refresh key.
        val key = similarKey(productId, countryCode)

        return similarCache.cache(key,
                {
                    similarObservableFactory.generateObservable(
                            productsSeed = seed,
                            productsRefresh = similarRefresh.filter { it == key }.toFlowable(LATEST).switchMap {
                                seed.toFlowable()
                            },
                            productsNext = similarPages.flowable
                    )
                },
                { similarRefresh.accept(key) },
                expirationDefault
        )
    }

    private fun similarKey(productId: String, countryCode: String): String {
        return "SIMILAR_PRODUCTS_${productId}_$countryCode"
    }

    override fun similarProductsForceRefresh(productId: String, countryCode: String) {
        // Reaches only a stream whose key has already been built from the same arguments and is
        // currently subscribed.
        similarRefresh.accept(similarKey(productId, countryCode))
    }

    /**
     * Pages for the URL are delivered through similarPages.flowable, which every similar-products
     * stream takes as productsNext.
     */
    override fun similarProductsUrl(url: String) = similarPages.requestUrl(url)

    /**
     * Passed to the cache as the expiration callback, so each call creates a new ten-minute timer.
     */
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(MINUTES_TO_EXPIRE, ChronoUnit.MINUTES)
    }
}
