package com.zenrizo.clean.data.product

import com.jakewharton.rxrelay2.PublishRelay as c_2
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.model.Response
import io.reactivex.BackpressureStrategy as a_2
import io.reactivex.Flowable as h_2
import app.product.search.DomainProductCreate
import app.product.search.Product
import app.product.search.ProductRepository
import org.threeten.bp.temporal.ChronoUnit as b_2

class ProductDataRepository(private val apiRepository: ProductApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val productCache: Cache<String, Response<Product, Boolean>>,
    private val productObservableFactory: ProductObservableFactory) : ProductRepository {

  private val productRefresh = c_2.create<Any>()

  /**
   * Each call makes a new ten-minute timer, so every cached entry gets its own expiration.
   */
  private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, b_2.MINUTES) }

  override fun createProduct(product: DomainProductCreate) = apiRepository.createProduct(product)

  override fun getCreateProduct(url: String) = apiRepository.getCreateProduct(url)

  override fun product(id: String): h_2<Response<Product, Boolean>> {
    // On failure, the error is logged and replaced by a response with a null payload that is not
    // optimistic.
    val seed = apiRepository.product(id).onErrorReturn { error ->
      exceptionLogger.logException(RuntimeException(error))
      Response(data = null, state = false)
    }

    // Example: id 42 gives PRODUCT_42. The refresh filter below compares against this exact
    // string.
    val cacheKey = productKey(id)

    // Every refresh request for this key fetches the product again
    return productCache.cache(
        cacheKey, {
      productObservableFactory.generateObservable(seed, productRefresh.filter { it == cacheKey }
          .toFlowable(a_2.LATEST).switchMap<Response<Product, Boolean>> { seed.toFlowable() })
    }, { productRefresh.accept(cacheKey) }, expirationDefault)
  }

  override fun productForceRefresh(id: String) {
    // This must build the key the same way as product(), or no cached stream matches the refresh.
    productRefresh.accept(productKey(id))
  }

  private fun productKey(id: String) = "PRODUCT_$id"
}
