/*
 * Serves single products and product creation by wrapping ProductApiRepository calls, with
 * single-product reads going through a keyed cache. product() logs any fetch error and turns it
 * into a Response with null data and state false, then asks the cache for the stream stored under
 * "PRODUCT_<id>". When the cache builds that stream, ProductObservableFactory combines the seed
 * with refreshes taken from one shared relay, keeping only those carrying this key.
 * productForceRefresh pushes the key into that relay, so every live stream for the id fetches
 * again.
 */
package com.zenrizo.clean.data.product

import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.product.search.DomainProductCreate
import app.product.search.Product
import app.product.search.ProductRepository
import org.threeten.bp.temporal.ChronoUnit

class ProductDataRepository(private val apiRepository: ProductApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val productCache: Cache<String, Response<Product, Boolean>>,
    private val productObservableFactory: ProductObservableFactory) : ProductRepository {

  /**
   * Shared by all product streams; each value is a cache key, and each stream keeps only its own
   * key.
   */
  private val productRefresh = PublishRelay.create<Any>()

  /**
   * Each call of the lambda creates a fresh ten-minute expiration.
   */
  private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, ChronoUnit.MINUTES) }

  override fun createProduct(product: DomainProductCreate) = apiRepository.createProduct(product)

  override fun getCreateProduct(url: String) = apiRepository.getCreateProduct(url)

  override fun product(id: String): Flowable<Response<Product, Boolean>> {
    val seed = apiRepository.product(id).onErrorReturn { error ->
      exceptionLogger.logException(RuntimeException(error))
      Response(data = null, state = false)
    }

    val cacheKey = productKey(id)

    // Every refresh request for this key fetches the product again
    return productCache.cache(
        cacheKey, {
      // switchMap drops an unfinished fetch when a newer refresh for the key arrives, and LATEST
      // keeps only the newest waiting key under backpressure; the lambda after this builder pushes
      // the same key into the relay.
      productObservableFactory.generateObservable(seed, productRefresh.filter { it == cacheKey }
          .toFlowable(BackpressureStrategy.LATEST).switchMap<Response<Product, Boolean>> { seed.toFlowable() })
    }, { productRefresh.accept(cacheKey) }, expirationDefault)
  }

  override fun productForceRefresh(id: String) {
    productRefresh.accept(productKey(id))
  }

  private fun productKey(id: String) = "PRODUCT_$id"
}
