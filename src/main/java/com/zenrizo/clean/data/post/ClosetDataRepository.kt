/*
 * Serves closets and per-user closet lists as cached reactive streams, and sends delete and edit
 * requests. Each stream is built once per key through a cache; the stream's factory receives a
 * one-shot API request and a feed of refresh signals. Calling a force-refresh method pushes the
 * key into a relay, and only streams whose key matches react. API failures are logged and turned
 * into an ordinary emitted value, so streams keep running. Delete and Edit broadcast each change
 * to listeners, fire the API request, and then notify the cache invalidator.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.model.Response
import result.Result
import com.zenrizo.clean.data.base.PagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.post.ClosetException
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import userline.data.Closet
import userline.data.ClosetEdit
import userline.data.ClosetRepository
import org.threeten.bp.temporal.ChronoUnit

class ClosetDataRepository(
    private val cache: Cache<String, Response<Page<List<Closet>>, Boolean>>,
    private val cacheSingle: Cache<String, Result<ClosetException, Closet>>,
    private val apiRepository: ClosetApiRepository,
    private val factory: ClosetObservableFactory,
    private val factorySingle: ClosetSingleObservableFactory,
    private val pagesSeed: PagesSeed<Page<List<Closet>>, Boolean>,
    expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger) : ClosetRepository {

  /**
   * Refresh signals for list streams, keyed by userId; one relay is shared by every cached list
   * stream.
   */
  private val refresh = PublishRelay.create<String>()
  /**
   * Refresh signals for single-closet streams, keyed by closetId or "all".
   */
  private val refreshSingle = PublishRelay.create<String>()
  // Cached entries expire after ten minutes.
  private val expirationDefault: () -> Expired = {
    expirationTimerFactory.
        create(10, ChronoUnit.MINUTES)
  }

  /**
   * Uses the fixed key "all" in the same single-closet cache that keeps entries by closet id.
   */
  override fun allLikesCloset(): Flowable<Result<ClosetException, Closet>> = closet(
      "all",
      { apiRepository.allLikesAlbum() },
      expirationDefault)

  override fun closet(closetId: String): Flowable<Result<ClosetException, Closet>> = closet(
      closetId,
      { apiRepository.closet(closetId) },
      expirationDefault
  )

  override fun closetForceRefresh(closetId: String) = refreshSingle.accept(closetId)

  override fun closets(userId: String): Flowable<Response<Page<List<Closet>>, Boolean>> =
      closets(
      userId,
      { apiRepository.closets(userId) },
      expirationDefault)

  override fun closetsForceRefresh(userId: String) = refresh.accept(userId)

  /**
   * Pages loaded here arrive through pagesSeed.flowable, which every list stream receives in its
   * factory.
   */
  override fun closetsUrl(url: String) = pagesSeed.requestUrl(url)

  private fun closet(
      key: String,
      seed: () -> Single<Result<ClosetException, Closet>>,
      expiration: () -> Expired
  ): Flowable<Result<ClosetException, Closet>> {
    return cacheSingle.cache(
        key = key,
        factory = {
          val seedSingle = seed().onErrorReturn { throwable ->
            exceptionLogger.logException(RuntimeException(throwable))

            // The error becomes a Failure value instead of an error signal, so the stream keeps
            // emitting; the cause is logged, wrapped in a RuntimeException.
            Result.Failure(ClosetException.Default(throwable))
          }
          val keyRefreshes = refreshSingle.toFlowable(BackpressureStrategy.LATEST).filter({ it == key })

          factorySingle.generateObservable(seedSingle, keyRefreshes)
        },
        refresh = { refreshSingle.accept(key) },
        expiration = expiration)
  }

  private fun closets(
      key: String,
      seed: () -> Single<Response<Page<List<Closet>>, Boolean>>,
      expiration: () -> Expired
  ): Flowable<Response<Page<List<Closet>>, Boolean>> {
    return cache.cache(
        key,
        {
          val seedSingle = seed().onErrorReturn { throwable ->
            exceptionLogger.logException(RuntimeException(throwable))

            // A failed list request emits Response(null, false) instead of an error.
            Response(null, false)
          }
          val keyRefreshes = refresh.toFlowable(BackpressureStrategy.LATEST).filter({ it == key })

          factory.generateObservable(key, seedSingle, keyRefreshes, pagesSeed.flowable)
        },
        { refresh.accept(key) },
        expiration)
  }

  class Delete(
      private val apiRepository: ClosetApiRepository,
      private val exceptionLogger: ExceptionLogger,
      private val cacheInvalidator: ClosetCacheInvalidator
  ) : ClosetRepository.ClosetDeleteRepository {
    /**
     * This subject is public, so callers can also push pairs onto it directly without making an
     * API call.
     */
    val subject = PublishSubject.create<Pair<String, String>>()
    /**
     * publish().autoConnect() shares one upstream among all subscribers and connects on the first
     * subscriber; pairs emitted before then are lost. BUFFER holds pairs that a slow subscriber
     * has not yet consumed.
     */
    private val stream = subject
        .toFlowable(BackpressureStrategy.BUFFER)
        .publish()
        .autoConnect()

    /**
     * Listeners hear of the deletion before the request is sent; the invalidator is notified right
     * after subscribing, without waiting for the result. A failed request is only logged.
     */
    override fun emit(userId: String, closetId: String) {
      subject.onNext(Pair(userId, closetId))

      apiRepository.deleteCloset(closetId)
          .ignoreElement()
          .subscribe(
              {},
              { exceptionLogger.logException(RuntimeException(it)) })

      cacheInvalidator.notifyRemovedCloset(closetId)
    }

    fun stream(): Flowable<Pair<String, String>> = stream
  }

  class Edit(
      private val apiRepository: ClosetApiRepository,
      private val exceptionLogger: ExceptionLogger,
      private val cacheInvalidator: ClosetCacheInvalidator
  ) : ClosetRepository.ClosetEditRepository {
    val subject = PublishSubject.create<Pair<String, ClosetEdit>>()
    private val stream = subject
        .toFlowable(BackpressureStrategy.BUFFER)
        .publish()
        .autoConnect()

    override fun emit(closetId: String, closetEdit: ClosetEdit) {
      subject.onNext(Pair(closetId, closetEdit))

      // Passes closetEdit.second before closetEdit.first; the invalidator receives only
      // closetEdit.first.
      apiRepository.editCloset(
          closetId,
          closetEdit.second,
          closetEdit.first)
          .ignoreElement()
          .subscribe(
              {},
              { exceptionLogger.logException(RuntimeException(it)) })

      cacheInvalidator.notifyEditedCloset(closetId, closetEdit.first)
    }

    fun stream(): Flowable<Pair<String, ClosetEdit>> = stream
  }
}
