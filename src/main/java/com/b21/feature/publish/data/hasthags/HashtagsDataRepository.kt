/*
 * Serves hashtag groups, autocomplete suggestions and recent hashtags as cached streams of Result
 * values. Each getter builds a request that logs errors and turns them into a left Result. It then
 * gives the cache a key, a stream factory, a refresh action and a ten-minute expiration. A single
 * relay carries string keys for all three kinds. Each stream filters the relay for its own key and
 * re-runs its request when that key arrives.
 */
package com.b21.feature.publish.data.hasthags

import result.Result
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.extensions.toEither
import com.zenrizo.clean.data.base.extensions.toResponse
import result.map
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.Gender
import app.model.Page
import app.hashtags.HashtagGroup
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.threeten.bp.temporal.ChronoUnit
import model.hashtag.Hashtag
import publish.domain.hashtags.HashtagRepository

class HashtagsDataRepository(
  private val apiRepository: HashtagsApiRepository,
  private val exceptionLogger: ExceptionLogger,
  private val expirationTimerFactory: ExpirationTimer.Factory,
  private val hashtagAutocompleteCache: Cache<String, Result<Throwable, List<Hashtag>>>,
  private val recentHashtagCache: Cache<String, Result<Throwable, List<Hashtag>>>,
  private val hashtagGroupsCache: Cache<String, Result<Throwable, Page<List<HashtagGroup>>>>,
  private val hashtagGroupsPages: EitherPagesSeed<Throwable, Page<List<HashtagGroup>>>,
  private val hashtagGroupObservableFactory: ObservableEitherPageListFactory<Throwable, HashtagGroup>
) : HashtagRepository {

  /**
   * Shared by every stream kind. PublishRelay replays nothing, so a key accepted while no matching
   * stream is subscribed is lost.
   */
  private val refreshRelay = PublishRelay.create<Any>()
  /**
   * A lambda rather than a value, so each call creates a fresh ten-minute timer instead of sharing
   * one instance.
   */
  private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, ChronoUnit.MINUTES) }

  override fun getHashtagGroups(
    countryCode: String,
    gender: Gender
  ): Flowable<Result<Throwable, Page<List<HashtagGroup>>>> {

    val request = apiRepository.hashtagGroups(countryCode, gender.name)
      .onErrorReturn {
        exceptionLogger.logException(it)
        Result.left(it)
      }

    // The list factory combines the initial request, the refresh-driven re-requests and the page
    // seed's flowable into one stream for this country and gender.
    return hashtagGroupsCache.cache(
      key = "${generateHashtagGroupKey(countryCode, gender.name)}",
      factory = {
        val refreshFlow = refreshRelay
          .filter { it == generateHashtagGroupKey(countryCode, gender.name) }
          .toFlowable(BackpressureStrategy.LATEST)
          .flatMap { request.toFlowable() }

        hashtagGroupObservableFactory.generateEitherObservable(
          request,
          refreshFlow,
          hashtagGroupsPages.flowable
        )
      },
      refresh = { refreshRelay.accept(generateHashtagGroupKey(countryCode, gender.name)) },
      expiration = expirationDefault
    )
  }

  /**
   * Only signals the relay. The new value reaches callers through the stream that getHashtagGroups
   * returned for the same arguments, and only while that stream is subscribed.
   */
  fun getHashtagGroupsForceRefresh(
    countryCode: String,
    gender: Gender
  ) {
    refreshRelay.accept(generateHashtagGroupKey(countryCode, gender.name))
  }

  override fun getHashtags(prefix: String): Flowable<Result<Throwable, List<Hashtag>>> {

    val hashtagsRequest = apiRepository.hashtags(prefix, null)
      .onErrorReturn {
        exceptionLogger.logException(it)
        Result.left(it)
      }
      .map {
        it.toResponse()
      }

    return hashtagAutocompleteCache.cache(
      key = generateHashtagAutocompleteKey(prefix),
      factory = {
        Flowable.merge(
          hashtagsRequest.toFlowable(),
          refreshRelay
            .filter { it == generateHashtagAutocompleteKey(prefix) }
            .flatMapSingle { hashtagsRequest }
            .toFlowable(BackpressureStrategy.LATEST)
        )
          .map {
            it.toEither().map { hashtags -> hashtags!! }
          }
      },
      refresh = { refreshRelay.accept(generateHashtagAutocompleteKey(prefix)) },
      expiration = expirationDefault
    )
  }

  fun getHashtagsForceRefresh(prefix: String) {
    refreshRelay.accept(generateHashtagAutocompleteKey(prefix))
  }

  override fun getRecentHashtags(): Flowable<Result<Throwable, List<Hashtag>>> {

    val recentHashtagsRequest = apiRepository.recentHashtags()
      .onErrorReturn {
        exceptionLogger.logException(it)
        Result.left(it)
      }
      .map {
        it.toResponse()
      }

    return recentHashtagCache.cache(
      key = recentHashtagsKey(),
      factory = {
        Flowable.concat(
          recentHashtagsRequest.toFlowable(),
          refreshRelay
            .filter { it == recentHashtagsKey() }
            .flatMapSingle { recentHashtagsRequest }
            .toFlowable(BackpressureStrategy.LATEST)
        )
          .map {
            it.toEither().map { hashtags -> hashtags!! }
          }
      },
      refresh = { refreshRelay.accept(recentHashtagsKey()) },
      expiration = expirationDefault
    )
  }

  fun getRecentHashtagsForceRefresh() {
    refreshRelay.accept(recentHashtagsKey())
  }

  /**
   * Recent hashtags take no parameters, so every caller shares this single cache entry and refresh
   * key.
   */
  private fun recentHashtagsKey(): String = "RECENT_HASHTAGS"

  /**
   * For prefix "sun" the key is "hashtag_sun". The same helper must be used by the stream filter
   * and by the refresh calls, or refreshes will not reach the stream.
   */
  private fun generateHashtagAutocompleteKey(query: String) = "hashtag_$query"
  private fun generateHashtagGroupKey(countryCode: String, genderCode: String) = "${countryCode}_$genderCode"
}
