/*
 * Serves post color filters from a keyed cache, with one entry per combination of gender, country
 * and age range. On a miss, the entry streams one fetch of the colors page, reduced to its item
 * list by CatalogUnwrapper. It then fetches again each time refreshColors carries the same key,
 * which filterPostsColorsForceRefresh pushes. Failures are logged and become Response(null,
 * false), and each entry gets a new ten-minute expiration timer.
 */
package com.zenrizo.clean.data.colorfilters

import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.AgeRange
import app.profiles.Gender
import app.model.Response
import com.zenrizo.core.model.colorfilter.CatalogColor
import com.zenrizo.core.model.colorfilter.ColorFilterRepository

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import org.threeten.bp.temporal.ChronoUnit.MINUTES

class PostColorFiltersDataRepository(
  private val colorFiltersApiRepository: PostColorFiltersApiRepository,
  private val expirationTimerFactory: ExpirationTimer.Factory,
  private val exceptionLogger: ExceptionLogger,
  private val catalogCache: Cache<String, Response<List<CatalogColor>, Boolean>>
) : ColorFilterRepository {

  /**
   * Typed as String, so the filter compares keys directly; PublishRelay keeps nothing, so a key
   * pushed before any stream exists is lost.
   */
  private val refreshColors = PublishRelay.create<String>()
  private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, MINUTES) }

  // Emits the fetched value, then fetches again each time a refresh is requested for this key.
  private fun colors(
      key: String,
      source: Single<Response<List<CatalogColor>, Boolean>>
  ): Flowable<Response<List<CatalogColor>, Boolean>> {
    // source is a single Single built on every call, even when the cache already holds the key. It
    // is subscribed only on a miss or a refresh, and each refresh resubscribes that same Single.
    return catalogCache.cache(
        key,
        {
          // The refresh part starts listening only after the first fetch completes, since concat
          // subscribes to it in order. switchMapSingle drops an older refetch when a newer refresh
          // for the key arrives.
          Flowable.concat(
              source.toFlowable(),
              refreshColors
                  .filter { i -> i == key }
                  .switchMapSingle { source }
                  .toFlowable(BackpressureStrategy.LATEST)
          )
        },
        { refreshColors.accept(key) },
        { expirationDefault() }
    )
  }

  private fun filterPostsKey(gender: Gender, countryCode: String, ageRange: AgeRange?): String {
    // A null age range renders as the text null, so the key ends in "_null". Force refresh builds
    // its key with this same function, so the two keys always match.
    return "FILTER_POSTS_COLORS_${gender}_${countryCode}_$ageRange"
  }

  override fun filterPostsColors(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ): Flowable<Response<List<CatalogColor>, Boolean>> {
    return colors(filterPostsKey(gender, countryCode, ageRange),
        colorFiltersApiRepository.filterPostsColors(gender, countryCode, ageRange)
            .map(CatalogUnwrapper)
            .onErrorReturn { throwable ->
              exceptionLogger.logException(RuntimeException(throwable))
              // A failed fetch becomes a null-data, false-flag value, so the concat and its
              // refresh listener do not end.
              return@onErrorReturn Response(null, false)
            })
  }

  override fun filterPostsColorsForceRefresh(
      gender: Gender,
      countryCode: String,
      ageRange: AgeRange?
  ) {
    refreshColors.accept(filterPostsKey(gender, countryCode, ageRange))
  }
}
