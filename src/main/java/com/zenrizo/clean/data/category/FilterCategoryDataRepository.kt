/*
 * Serves category lists for post filters from a keyed cache, with one key per combination of
 * gender, country and age range. On a cache miss it builds a stream that first fetches from
 * FilterCategoryApiRepository, then fetches again whenever refreshCategories carries the same key.
 * filterPostsCategoriesForceRefresh pushes that key onto the relay. Fetch errors are logged and
 * become Response(null, false) instead of ending the stream, and each cache entry gets a
 * ten-minute expiration timer.
 */
package com.zenrizo.clean.data.category

import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.AgeRange
import app.profiles.Gender
import app.model.Response
import category.Category
import filter.CategoryFilterRepository

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Predicate

import org.threeten.bp.temporal.ChronoUnit.MINUTES

class FilterCategoryDataRepository(
  private val categoryApiRepository: FilterCategoryApiRepository,
  private val expirationTimerFactory: ExpirationTimer.Factory,
  private val exceptionLogger: ExceptionLogger,
  private val categoriesCache: Cache<String, Response<List<Category>, Boolean>>
) : CategoryFilterRepository {

  /**
   * Carries cache keys, and each cached stream filters for its own key, so one refresh refetches
   * only the matching combination. PublishRelay never errors or completes, so the refresh half of
   * the concat stays open.
   */
  private val refreshCategories = PublishRelay.create<Any>()
  /**
   * This is a function rather than one timer, so every invocation creates a new ten-minute timer.
   */
  private val expirationDefault: () -> Expired = {
    expirationTimerFactory.create(10L, MINUTES)
  }

  // Emits the fetched value, then fetches again each time a refresh is requested for this key.
  private fun categories(
    key: String,
    source: () -> Single<Response<List<Category>, Boolean>>
  ): Flowable<Response<List<Category>, Boolean>> {
    // The third lambda goes to the cache and, when invoked, pushes this key onto the relay, which
    // triggers a refetch for this entry.
    return this.categoriesCache.cache(key,
        {
          // concat subscribes to the relay only after the first fetch completes, and PublishRelay
          // replays nothing, so a refresh sent before then is not seen. source is a lambda, so
          // each refresh builds a fresh API call, and switchMapSingle drops an in-flight fetch
          // when a newer refresh arrives.
          Flowable.concat(
              source().toFlowable(),
              refreshCategories
                  .filter(Predicate<Any> { i -> i == key })
                  .switchMapSingle { source() }
                  .toFlowable(BackpressureStrategy.LATEST)
          )
        }, { refreshCategories.accept(key) }, { expirationDefault() })
  }

  private fun keyFilterPosts(gender: Gender, countryCode: String, ageRange: AgeRange?): String {
    // A null age range renders as the text null, so country "US" with no age range gives a key
    // ending in "_US_null". Force refresh builds its key with this same function, so the two
    // always agree.
    return "CATEGORIES_FILTER_POSTS_${gender}_${countryCode}_$ageRange"
  }

  override fun filterPostsCategories(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ): Flowable<Response<List<Category>, Boolean>> {
    return categories(
        keyFilterPosts(gender, countryCode, ageRange)
    ) {
      categoryApiRepository.filterPostsCategories(gender, countryCode, ageRange)
          .onErrorReturn { throwable ->
            exceptionLogger.logException(RuntimeException(throwable))
            // Emitting a value instead of the error keeps the cached stream alive; an error would
            // end it, refresh listener included.
            return@onErrorReturn Response(null, false)
          }
    }

  }

  override fun filterPostsCategoriesForceRefresh(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ) {
    // Only cached streams already built for this exact key react; if no such stream exists, the
    // key is dropped.
    refreshCategories.accept(keyFilterPosts(gender, countryCode, ageRange))
  }

}
