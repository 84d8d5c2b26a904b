/*
 * Serves product search results and single product lookups by brand and URL, logging API failures
 * and turning them into values so no stream ends with an error. products builds a catalog request
 * whose errors become Left and hands it to the cache under the SearchProduct key. The cache also
 * gets a factory that joins that request, a refresh stream and the next-page stream of
 * productsPages. One PublishRelay carries refresh requests for every key, and each cached stream
 * filters it down to its own key, so productsForceRefresh and the cache's refresh callback both
 * re-run that key's request.
 */
package com.zenrizo.clean.data.product

import com.jakewharton.rxrelay2.PublishRelay
import app.model.Page
import app.model.Response
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.product.search.ProductSearchResult
import app.product.search.Product
import app.product.search.SearchProductRepository
import app.product.search.SearchProduct
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result
import result.left
import org.threeten.bp.temporal.ChronoUnit

class SearchProductDataRepository constructor(
        private val apiRepository: SearchProductApiRepository,
        private val expirationTimerFactory: ExpirationTimer.Factory,
        private val exceptionLogger: ExceptionLogger,
        private val productsCache: Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>,
        private val productsPages: EitherPagesSeed<Throwable, Page<ProductSearchResult>>,
        private val productsObservableFactory: ProductsObservableFactory
) : SearchProductRepository {

    companion object {
        /**
         * Paired with ChronoUnit.MINUTES in expirationDefault, so 10 means ten minutes.
         */
        private const val MINUTES_TO_EXPIRE = 10L
    }

    /**
     * Typed Any, but each stream compares values with == against its SearchProduct key, so
     * SearchProduct equality decides which stream refreshes. A PublishRelay delivers only to
     * current subscribers, so a refresh accepted while no stream for that key is subscribed
     * reaches nothing.
     */
    private val productsRefresh = PublishRelay.create<Any>()

    override fun productByBrandIdAndUrl(
            brandId: String,
            url: String
    ): Single<Response<Product, Boolean>> =
            apiRepository.productsDIYMatcher(brandId, url)
                    .map {
                        // Only the first matching product is kept
                        Response(
                                data = it.payload?.data?.products?.firstOrNull(),
                                state = it.responseState
                        )
                    }
                    .onErrorReturn {
                        // The error is wrapped and logged, then replaced, so the returned Single
                        // succeeds even when the call fails.
                        exceptionLogger.logException(RuntimeException(it))
                        // Null data with state false is what callers get for any failure.
                        Response(null, false)
                    }

    override fun products(
            searchProduct: SearchProduct
    ): Flowable<Result<Throwable, Page<ProductSearchResult>>> {
        // Failures become Left here so the Result stream never terminates. This Single is
        // subscribed again on every refresh of the key.
        val seed = apiRepository.productsCatalog(searchProduct)
                .onErrorReturn {
                    // Logged before conversion, because after this point the failure is only a
                    // Left value inside the stream.
                    exceptionLogger.logException(RuntimeException(it))
                    it.left()
                }

        return this.getProductsFromCache(searchProduct, seed)
    }

    /**
     * Pages loaded here are not returned into a specific key's stream; productsPages.flowable is
     * wired as productsNext into every stream built in getProductsFromCache.
     */
    override fun productsByUrl(url: String) = productsPages.requestUrl(url)

    /**
     * Only streams built for a key equal to searchProduct react.
     */
    override fun productsForceRefresh(searchProduct: SearchProduct) =
            productsRefresh.accept(searchProduct)

    /**
     * A lambda, so each call creates a new timer instead of sharing one.
     */
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(MINUTES_TO_EXPIRE, ChronoUnit.MINUTES)
    }

    private fun getProductsFromCache(
            key: SearchProduct,
            seed: Single<Result<Throwable, Page<ProductSearchResult>>>
    ): Flowable<Result<Throwable, Page<ProductSearchResult>>> = productsCache.cache(
            key,
            {
                // switchMap drops an unfinished earlier request when a new refresh arrives, so
                // only the latest response for the key is emitted. LATEST keeps just the newest
                // pending refresh if downstream is slow.
                productsObservableFactory.generateObservable(
                        productsSeed = seed,
                        productsRefresh = productsRefresh.filter { it == key }.toFlowable(LATEST).switchMap { seed.toFlowable() },
                        productsNext = productsPages.flowable
                )
            },
            { productsRefresh.accept(key) },
            { expirationDefault() }
    )
}
