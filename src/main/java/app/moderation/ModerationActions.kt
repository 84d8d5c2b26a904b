package app.moderation

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import io.reactivex.Flowable as h_2
import seltavel.SeltaVelApi
import result.Result as a_2

/**
 * Thin pass-through to SeltaVelApi; each call returns the API's stream unchanged, failures
 * included as Throwable.
 */
open class ModerationActions(private val actionsPostDataRepository: SeltaVelApi) {

    open fun approvePost(postFirstTagId: String): h_2<a_2<Throwable, Unit>> {
        return actionsPostDataRepository.approvePost(postFirstTagId)
    }

    open fun discardPost(postFirstTagId: String): h_2<a_2<Throwable, Unit>> {
        return actionsPostDataRepository.discardPost(postFirstTagId)
    }

    open fun sendSeenPosts(seenPostsTags: SeenPostsTags): h_2<a_2<Throwable, Unit>> {
        return actionsPostDataRepository.sendSeenPosts(seenPostsTags)
    }
}
