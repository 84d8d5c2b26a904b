/*
 * Builds one live profile stream per user. Once the seed result arrives, refresh signals and
 * follow, subscribe and participate events each become updater functions, are merged, and are
 * folded over the current result with scan. Each updater carries a flag marking forced refreshes,
 * which RefreshedEntryReducer uses to stamp a new UUID.
 */
package com.zenrizo.clean.data.user

import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import result.Result
import java.util.UUID

class ProfileObservableFactory(
    followEmitter: Observable<Pair<String, Boolean>>,
    private val subscribeEmitter: Flowable<Pair<String, Boolean>>,
    participateEmitter: Observable<Pair<String, Boolean>>
) {

  private val followEmitter = followEmitter.toFlowable(BackpressureStrategy.BUFFER)

  private val participateEmitter = participateEmitter.toFlowable(BackpressureStrategy.BUFFER)

  /**
   * Only events keyed to this username apply; participate events get no such filter here.
   */
  private fun follow(key: String) = followEmitter
      .filter { it.first == key }
      .map { FollowResultMapper.buildFlagUpdater(it) }

  private fun participate() = participateEmitter
      .map { ParticipateResultMapper.buildUpdater(it) }

  /**
   * Each refresh signal resubscribes to the seed Single, and switchMap drops a fetch still running
   * when a newer signal arrives.
   */
  private fun refresh(
      seed: Single<Result<ProfileException, Profile>>,
      refresh: Observable<*>
  ) = refresh.switchMap { seed.toObservable() }
      .map { ConstantResponseMapper(it) }
      .toFlowable(BackpressureStrategy.LATEST)

  private fun subscribe(key: String) = subscribeEmitter
      .filter { it.first == key }
      .map { SubscribeResultMapper.buildFlagUpdater(it) }

  private fun wrapRefresh(
      observable: Flowable<(Result<ProfileException, Profile>) -> Result<ProfileException, Profile>>,
      forceRefresh: Boolean
  ) = observable.map { func -> func to forceRefresh }

  fun generateObservable(
      username: String,
      seedSingle: Single<Result<ProfileException, Profile>>,
      refresh: Observable<*>
  ): Flowable<Result<ProfileException, Profile>> {
    // Consecutive equal pairs are dropped, but a forced refresh gets a fresh UUID, so its result
    // is emitted even when it equals the previous one.
    return seedSingle.flatMapPublisher { seed ->
      Flowable.merge(
          wrapRefresh(refresh(seedSingle, refresh), forceRefresh = true),
          wrapRefresh(follow(username), forceRefresh = false),
          wrapRefresh(subscribe(username), forceRefresh = false),
          wrapRefresh(participate(), forceRefresh = false)
      )
          .scan((UUID.randomUUID() to seed), RefreshedEntryReducer::mergeEntry)
          .distinctUntilChanged()
          .map(ValueSelector::selectValue)
    }
  }
}
