package com.b21.feature.controlpanel.data.repository

import com.zenrizo.clean.data.base.NetTransformer
import com.b21.feature.controlpanel.data.restapi.ActionsPostRestApi
import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import result.Result
import io.reactivex.Single

/**
 * Open so each call can be overridden. Each result is a Result of Throwable or Unit, so callers
 * learn only whether the call succeeded, not any response body.
 */
open class ActionsPostApiRepository(
    private val actionsPostRestApi: ActionsPostRestApi
) {
    open fun approvePost(postFirstTagId: String): Single<Result<Throwable, Unit>> {
        return actionsPostRestApi.approvePost(postFirstTagId)
            .compose(NetTransformer.netEitherUnit())
    }

    open fun discardPost(postFirstTagId: String): Single<Result<Throwable, Unit>> {
        return actionsPostRestApi.discardPost(postFirstTagId)
            .compose(NetTransformer.netEitherUnit())
    }
    open fun sendSeenPosts(seenPostsTags: SeenPostsTags): Single<Result<Throwable, Unit>> {
        return actionsPostRestApi.sendSeenPosts(seenPostsTags)
            .compose(NetTransformer.netEitherUnit())
    }
}
