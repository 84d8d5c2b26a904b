/*
 * Keeps the user's wishlist in sync with the API. Add and remove requests first resolve a wishlist
 * id: the stored one, else the first remote one, else a newly created one. They then call the API
 * and, on success, push the cache key into refreshRelay so the cached product flow reloads.
 * getWishlistProducts builds that cached flow from an initial fetch, relay-driven reloads and the
 * pages requested through loadNextPage. Every add or remove outcome is also reported to
 * onWishlistAction as a product id with a flag.
 */
package com.zenrizo.clean.data.wishlist

import app.model.Page
import app.product.search.Product
import app.user.settings.UserRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result
import io.reactivex.functions.Consumer
import wishlist.WishlistStore
import org.threeten.bp.temporal.ChronoUnit

class WishListDataRepository(private val apiRepository: WishListApiRepository,
                             private val exceptionLogger: ExceptionLogger,
                             private val expirationTimerFactory: ExpirationTimer.Factory,
                             private val selfRepository: UserRepository,
                             private val wishlistCache: Cache<String, Result<Throwable, Page<List<Product>>>>,
                             private val wishlistPages: EitherPagesSeed<Throwable, Page<List<Product>>>,
                             private val wishlistObservableFactory: ObservableEitherPageListFactory<Throwable, Product>,
                             private val onWishlistAction: Consumer<Pair<String, Boolean>>
) : WishlistStore {

  /**
   * Serves as both the cache key and the relay value, and the refresh stream reacts only to this
   * exact string.
   */
  private fun wishListKey() = "WISHLIST_PRODUCTS"
  /**
   * A PublishRelay does not replay, so a refresh pushed while nothing subscribes to the product
   * flow is dropped rather than queued.
   */
  private val refreshRelay = PublishRelay.create<Any>()
  /**
   * Each call builds a new ten-minute timer instead of sharing one instance.
   */
  private val expirationDefault: () -> Expired = {
    expirationTimerFactory.create(
        10,
        ChronoUnit.MINUTES
    )
  }

  private fun removeFromWishList(wishListId: String,
                                 productId: String): Single<Result<Throwable, Unit>> =
      apiRepository
          .removeProductFromWishList(wishListId, productId)
          .map {
            // The API result passes through unchanged; map only triggers the side effects in
            // refreshWishList, and errors signalled by the Single itself skip them.
            refreshWishList(it, productId, false)
            it
          }

  private fun addToWishList(wishListId: String,
                            productId: String): Single<Result<Throwable, Unit>> =
      apiRepository
          .addProductToWishList(wishListId, productId)
          .map {
            refreshWishList(it, productId, true)
            it
          }

  /**
   * Reduces the remote wishlists to the first id. A null or empty list gives a success holding an
   * empty string, which onWishListAction treats as the cue to create a wishlist. Failures are
   * logged and passed on.
   */
  private fun getWishListId(): Single<Result<Throwable, String>> =
      apiRepository.getWishlists()
          .flatMap {
            when (it) {
              is Result.Success -> {
                when {
                  it.value.isNullOrEmpty() -> Single.just(
                      Result.success(""))
                  else -> Single.just(Result.success(it.value[0]))
                }
              }
              is Result.Failure -> run {
                exceptionLogger.logException(it.value)
                Single.just(
                    Result.failure(it.value))
              }
            }
          }

  private fun onWishListAction(productId: String,
                               withWishListId: (String, String) -> Single<Result<Throwable, Unit>>
  ): Single<Result<Throwable, Unit>> {

    // firstOrError uses only the first stored id; if the source completes without one, the Single
    // fails with an error signal rather than a Result.Failure.
    return selfRepository.getWishListId()
        .firstOrError()
        .flatMap {
          when {
            // No stored id: look up the remote wishlists, creating one when none exists
            it.isEmpty() -> {
              getWishListId()
                  .flatMap {
                    when (it) {
                      is Result.Success -> {
                        when {
                          it.value.isEmpty() -> {
                            // Creates an empty wishlist and saves its id before the product action
                            // runs, so later calls take the stored-id branch directly.
                            apiRepository.createWishList(listOf())
                                .flatMap {
                                  when (it) {
                                    is Result.Success -> {
                                      selfRepository.saveWishListId(it.value)
                                      withWishListId(it.value, productId)
                                    }
                                    is Result.Failure -> {
                                      exceptionLogger.logException(it.value)
                                      Single.just(
                                          Result.failure(it.value))
                                    }
                                  }
                                }
                          }
                          else -> {
                            // Saving the remote id here lets later calls skip the remote lookup.
                            selfRepository.saveWishListId(it.value)
                            withWishListId(it.value, productId)
                          }
                        }
                      }
                      is Result.Failure -> {
                        exceptionLogger.logException(it.value)
                        Single.just(Result.failure(it.value))
                      }
                    }
                  }
            }
            else -> {
              withWishListId(it, productId)
            }
          }
        }
  }

  /**
   * On success the relay push reloads the cached products, and listeners get the requested state.
   * On failure they get the opposite flag, e.g. a failed add of product "42" reports ("42",
   * false).
   */
  private fun refreshWishList(it: Result<Throwable, Unit>, productId: String, added: Boolean) {
    when (it) {
      is Result.Success -> {
        refreshRelay.accept(wishListKey())
        onWishlistAction.accept(productId to added)
      }
      is Result.Failure -> {
        exceptionLogger.logException(it.value)
        onWishlistAction.accept(productId to !added)
      }
    }
  }

  override fun addProductToWishList(productId: String): Single<Result<Throwable, Unit>> =
      onWishListAction(productId, this::addToWishList)

  /**
   * Pages requested here arrive through wishlistPages.flowable, which getWishlistProducts passes
   * to the observable factory.
   */
  override fun loadNextPage(url: String) {
    wishlistPages.requestUrl(url)
  }

  override fun removeProductFromWishList(productId: String): Single<Result<Throwable, Unit>> =
      onWishListAction(productId, this::removeFromWishList)


  /**
   * Emits the key the refresh stream filters on, which re-runs the seed fetch for a subscribed
   * product flow.
   */
  override fun forceRefresh() {
    refreshRelay.accept(wishListKey())
  }

  override fun getWishlistProducts(): Flowable<Result<Throwable, Page<List<Product>>>> {
    // Loads products of the first remote wishlist, independent of the id held in selfRepository.
    // When no wishlist exists, the result is an empty Page with empty next and previous links.
    val seed = apiRepository
        .getWishlists()
        .flatMap {
          when (it) {
            is Result.Success -> when {
              it.value.isNullOrEmpty() -> Single.just(Result.success(Page(listOf(), "", "")))
              else -> apiRepository.getProducts(it.value[0])
            }
            is Result.Failure -> run {
              exceptionLogger.logException(it.value)
              Single.just(Result.failure(it.value))
            }
          }

        }
        .onErrorReturn {
          // Turns errors raised by the Singles into Result.Failure so that a failed reload inside
          // switchMap does not terminate the refresh stream.
          exceptionLogger.logException(it)
          Result.failure(it)
        }
    return wishlistCache.cache(
        wishListKey(),
        {
          // switchMap abandons an in-flight reload when a newer refresh arrives, and LATEST keeps
          // only the newest pending refresh.
          wishlistObservableFactory
              .generateEitherObservable(
                  seed,
                  refreshRelay.filter { it == wishListKey() }
                      .toFlowable(BackpressureStrategy.LATEST)
                      .switchMap { seed.toFlowable() },
                  wishlistPages.flowable
              )
        },
        {
          // Pushes the refresh key, so the refresh stream above re-runs the seed.
          refreshRelay.accept(wishListKey())
        },
        expirationDefault)
  }
}
