/*
 * Wires ZalneRelReducer, ZalneRelActor and ZalneRelNewsPublisher into BaseFeature, with
 * LoadingState as the initial state and Load as the initial action; tagId and the scheduler are
 * passed to the actor.
 */
package zalnerel

import app.abtest.SuperlinksRewardsStatus
import app.mvi.BaseFeature
import app.rewards.repository.RewardsPerformanceUseCase
import io.reactivex.Scheduler

open class ZalneRelFeature(useCase: RewardsPerformanceUseCase,superLinksABTestUseCase: SuperlinksRewardsStatus,tagId:String, private val main: Scheduler) :
  BaseFeature<ZalneRelState, ZalneRelWish,
      ZalneRelNews, ZalneRelEffect, ZalneRelAction>(initialState = ZalneRelState.LoadingState, initialAction = ZalneRelAction.Load, reducer = ZalneRelReducer(), actionProcessor = ZalneRelActor(useCase, tagId, superLinksABTestUseCase, main), eventMapper = ZalneRelNewsPublisher())
