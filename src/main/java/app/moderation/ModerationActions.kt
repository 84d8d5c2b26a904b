/*
 * Exposes approving or discarding a post by its first tag id, and reporting a batch of seen post
 * tags.
 */
package app.moderation

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import io.reactivex.Flowable
import seltavel.SeltaVelApi
import result.Result

/**
 * Thin pass-through to SeltaVelApi; each call returns the API's stream unchanged, failures
 * included as Throwable.
 */
open class ModerationActions(private val actionsPostDataRepository: SeltaVelApi) {

    /**
     * Each method is open, so a subclass can override one action without touching the others.
     */
    open fun approvePost(postFirstTagId: String): Flowable<Result<Throwable, Unit>> {
        return actionsPostDataRepository.approvePost(postFirstTagId)
    }

    open fun discardPost(postFirstTagId: String): Flowable<Result<Throwable, Unit>> {
        return actionsPostDataRepository.discardPost(postFirstTagId)
    }

    open fun sendSeenPosts(seenPostsTags: SeenPostsTags): Flowable<Result<Throwable, Unit>> {
        return actionsPostDataRepository.sendSeenPosts(seenPostsTags)
    }
}
