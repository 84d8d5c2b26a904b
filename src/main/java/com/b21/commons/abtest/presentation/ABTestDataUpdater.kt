/*
 * Loads A/B test flags once, when the owner is created, by combining the first user info payload
 * with the first successful profile id and asking the repository for that user's flags. Both
 * inputs are cached Maybes; the zip waits for both, then blocks on the repository call. The result
 * is written back flag by flag. The single subscription lives in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.b21.commons.abtest.presentation

import app.abtest.AbTest
import app.abtest.AbTestRepository
import app.abtest.ABTestsInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Maybe
import app.profile.SelfUseCase
import app.user.settings.UserInfoUseCase

/**
 * Lifecycle observer that fetches A/B test flags for the current user in onCreate and stores each
 * one in the repository.
 */
open class ABTestDataUpdater(
    private val userInfoUseCase: UserInfoUseCase,
    private val meUseCase: SelfUseCase,
    private val abTestRepository: AbTestRepository
) : DefaultLifecycleObserver {

    /**
     * After onDestroy disposes it, any later add is disposed at once, so this instance cannot
     * resubscribe.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Pass-through, like onPause, onStart and onStop; only onCreate and onDestroy do work.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Only the first emission counts: a null payload gives an empty Maybe, and a stream that
        // ends without emitting gives an error.
        val user = userInfoUseCase.userInfo()
            .take(1L)
            .singleOrError()
            .filter { it.payload != null }
            .map { it.payload!! }
            .cache()

        // Left results are dropped before the map, so the throwing branch is not reached; a stream
        // with no Right ends in an error from firstOrError.
        val id = meUseCase.loadMe()
            .filter { either -> either.isRight() }
            .map { either ->
                when (either) {
                    is result.Result.Right -> either.value
                    is result.Result.Left -> throw IllegalStateException("We just handle the right!")
                }
            }
            .firstOrError()
            .toMaybe()
            .cache()

        // Once both the id and the user are known, the A/B tests are loaded synchronously;
        // a failed or empty response falls back to default values.
        val request = Maybe.zip(id, user) { userId, self ->
            abTestRepository.getABTestsInfo(userId, self.countryCode)
                .map { response ->
                    val abTestsInfo = response.payload
                    if (!response.responseState || abTestsInfo == null) {
                        ABTestsInfo()
                    } else {
                        abTestsInfo
                    }
                }.blockingGet()
        }

        // No scheduler is set here, so blockingGet holds whichever thread the sources emit on; if
        // either source is empty, zip completes without calling this handler and nothing is saved.
        disposables.add(request.subscribe({ abTestsInfo ->
            abTestRepository.saveAbTest(AbTest.HAS_REWARDS_ENABLED, abTestsInfo.hasRewardsEnabled)
            abTestRepository.saveAbTest(AbTest.SUPERLINKS, abTestsInfo.superlinks)
            abTestRepository.saveAbTest(AbTest.ADS_IN_FEED, abTestsInfo.adsInFeed)
            abTestRepository.saveAbTest(AbTest.NEW_REWARDS_DASHBOARD, abTestsInfo.newRewards)
            abTestRepository.saveAbTest(AbTest.EDITORIAL, abTestsInfo.editorial)
            abTestRepository.saveAbTest(AbTest.POST_CELL, abTestsInfo.postCell)
            abTestRepository.saveAbTest(AbTest.TAG_IMPROVEMENT, abTestsInfo.tagImprovement)
            abTestRepository.saveAbTest(AbTest.REWARDS_FROZEN, abTestsInfo.rewardsFrozen)
            abTestRepository.saveAbTest(AbTest.REWARDS_SHUT_DOWN, abTestsInfo.rewardsShutDown)
        }, {
            // Source errors and repository failures end here and are only logged; no flag is
            // written.
            timber.log.Timber.e(it)
        }))

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes the subscription made in onCreate, so a pending request does not outlive the
        // owner.
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
