/*
 * Serves user profiles from a keyed cache, where each entry is built by the factory from a
 * one-shot API seed plus the refresh requests whose name matches that entry's key. Refreshes come
 * from the force-refresh methods, from a callback handed to the cache, and from every post update,
 * which targets "self". Seed failures are logged and become Left results. The nested emitter
 * publishes participation changes first and reverts them when the API rejects the request.
 */
package com.zenrizo.clean.data.user

import app.model.Response
import app.profiles.Contest
import app.profiles.Profile
import app.profiles.ProfileRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.extensions.toResponse
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.domain.user.ProfileException
import org.threeten.bp.temporal.ChronoUnit
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import result.Result
import result.left

class ProfileDataRepository(
    private val cache: Cache<String, Result<ProfileException, Profile>>,
    private val apiRepository: UserApiRepository,
    private val factory: ProfileObservableFactory,
    expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    postUpdatedObservable: Observable<String>
) : ProfileRepository {

  /**
   * Carries usernames to re-fetch; each cache entry filters it down to its own key.
   */
  private val refresh = PublishRelay.create<String>()
  /**
   * A lambda, so each call creates a new ten-minute timer.
   */
  private val expirationDefault =
      { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

  // Every post update also refreshes the own ("self") profile.
  private val refreshFlowable =
      Observable.merge(refresh, postUpdatedObservable.map { "self" })

  /**
   * The flag is true only when a profile loaded and has a contest; a Left gives Response(null,
   * false).
   */
  override fun getContest(username: String): Observable<Response<Contest, Boolean>> =
      profile(username)
          .map { it ->
            when (it) {
              is Result.Right -> it.value.contest.let { Response(it, it != null) }
              is Result.Left -> Response(null, false)
            }
          }

  override fun deleteUser() = apiRepository.deleteUser()

  override fun report(username: String) = apiRepository.report(username)

  override fun profile(username: String): Observable<Result<ProfileException, Profile>> =
      profile(
          username = username,
          seed = { apiRepository.profile(username) },
          expiration = expirationDefault).toObservable()

  override fun profileForceRefresh(username: String) {
    refresh.accept(username)
  }


  /**
   * Cached under the key "self", the same name that post updates and selfForceRefresh push.
   */
  fun self(): Flowable<Response<Profile, Boolean>> = profile(
      username = "self",
      seed = { apiRepository.self() },
      expiration = expirationDefault
  ).map { it.toResponse() }

  fun selfForceRefresh() {
    refresh.accept("self")
  }

  private fun profile(
      username: String,
      seed: () -> Single<Result<ProfileException, Profile>>,
      expiration: () -> Expired
  ): Flowable<Result<ProfileException, Profile>> =
      cache.cache(
          username,
          {
            factory.generateObservable(
                username,
                seed().onErrorReturn {
                  // The failure reaches subscribers as a value rather than as an error.
                  exceptionLogger.logException(RuntimeException(it))
                  ProfileException.Default(it).left()
                },
                refreshFlowable.filter { it == username })
          },
          { refresh.accept(username) },
          expiration)

  class Participate(
      private val apiRepository: UserApiRepository,
      private val exceptionLogger: ExceptionLogger
  ) : ProfileRepository.ProfileEmitter {
    private val subject = PublishSubject.create<Pair<String, Boolean>>()

    fun stream(): Observable<Pair<String, Boolean>> = stream

    // autoConnect subscribes to the subject on the first subscriber and shares it; values emitted
    // before that are not replayed.
    private val stream: Observable<Pair<String, Boolean>> = subject.publish().autoConnect()

    override fun emit(participate: Pair<String, Boolean>) {
      subject.onNext(participate)
      // The new state goes out before the request, so listeners see it at once.
      apiRepository.participate(participate.first)
          .doOnSuccess {
            // Roll back the optimistic state when the request was not accepted.
            if (!it.state)
              // Emitting ("id", true) and getting a rejected state emits ("id", false); a failed
              // request is only logged.
              subject.onNext(participate.first to !participate.second)
          }
          .ignoreElement()
          .subscribe({}, { exceptionLogger.logException(RuntimeException(it)) })
    }
  }
}
