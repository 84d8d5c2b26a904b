/*
 * Adapts the approve, discard and seen-posts calls of ActionsPostApiRepository to SeltaVelApi's
 * Flowable signatures. Each method converts its Single with toFlowable, then logs any error and
 * replaces it with a left Result, so subscribers get a value instead of an error signal.
 */
package com.b21.feature.controlpanel.data.repository

import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import result.Result
import seltavel.SeltaVelApi
import io.reactivex.Flowable

/**
 * Adapts the Single-based API repository to the Flowable-based SeltaVelApi.
 */
class ActionsPostDataRepository(
    private val exceptionLogger: ExceptionLogger,
    private val actionsPostApiRepository: ActionsPostApiRepository
) : SeltaVelApi {


    /**
     * The Flowable emits a single Result and then completes, whether the call succeeded or failed.
     */
    override fun approvePost(postFirstTagId: String): Flowable<Result<Throwable, Unit>> {
        return actionsPostApiRepository.approvePost(postFirstTagId)
            .toFlowable()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Unit>(it)
            }
    }


    override fun discardPost(postFirstTagId: String): Flowable<Result<Throwable, Unit>> {
        return actionsPostApiRepository.discardPost(postFirstTagId)
            .toFlowable()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Unit>(it)
            }
    }

    /**
     * Handles the tags object the same way; it is passed to the API repository unchanged.
     */
    override fun sendSeenPosts(seenPostsTags: SeenPostsTags): Flowable<Result<Throwable, Unit>> {
        return actionsPostApiRepository.sendSeenPosts(seenPostsTags)
            .toFlowable()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Unit>(it)
            }
    }
}
