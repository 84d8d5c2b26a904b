/*
 * Turns each action into a stream of effects by calling the post-list and moderation use cases,
 * then delivers those effects on mainScheduler. A load emits Loading before its list or failure
 * effect, and approve and discard map their result to a success or failure effect. Scroll, exit
 * and seen-posts only trigger side work and emit no effects.
 */
package controlpanel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import app.moderation.ControlPanelPosts
import app.moderation.ModerationActions
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result

class ControlPanelActor(
    private val getPostsByTypeUseCase: ControlPanelPosts,
    private val actionsUseCase: ModerationActions,
    private val mainScheduler: Scheduler
) : (ControlPanelState, ControlPanelAction) -> Observable<out ControlPanelEffect> {
    /**
     * Each branch builds a Flowable; observeOn is applied after conversion, so subscribers get
     * effects on mainScheduler whatever thread the use case emits on.
     */
    override fun invoke(
        state: ControlPanelState,
        action: ControlPanelAction
    ): Observable<out ControlPanelEffect> =
        when (action) {
            is ControlPanelAction.LoadPostControlPanel -> loadPosts()
            is ControlPanelAction.ExitPanelAction -> exitPanel()
            is ControlPanelAction.Scroll -> prefetchNextPage(
                state as? ControlPanelState.ContentReceived,
                action.lastVisiblePosition
            )
            is ControlPanelAction.ApprovePost -> approvePost(action.firstTagId)
            is ControlPanelAction.DiscardPost -> discardPost(action.firstTagId)
            is ControlPanelAction.SendSeenPosts -> sendSeenPosts(action.seenPosts)
        }.toObservable()
            .observeOn(mainScheduler)

    /**
     * refreshTab runs inside map, on the use case's emitting thread and before observeOn, once per
     * emitted result.
     */
    private fun approvePost(firstTagId: String) =
        actionsUseCase.approvePost(firstTagId).map { result ->
            when (result) {
                is Result.Right -> {
                    // The tab is refreshed before PostApprovedEffect is produced; the Left branch
                    // skips the refresh.
                    getPostsByTypeUseCase.refreshTab()
                    ControlPanelEffect.PostApprovedEffect
                }
                is Result.Left -> ControlPanelEffect.ActionFailedEffect
            }
        }

    private fun discardPost(firstTagId: String) =
        actionsUseCase.discardPost(firstTagId).map { result ->
            when (result) {
                is Result.Right -> {
                    // As with approval, the refresh happens only on the Right branch.
                    getPostsByTypeUseCase.refreshTab()
                    ControlPanelEffect.PostDiscardedEffect
                }
                is Result.Left -> ControlPanelEffect.ActionFailedEffect
            }
        }

    /**
     * With startWith, Loading comes first on subscription, so the reducer shows LoadingState
     * before ShowPostList or LoadFailedEffect arrives.
     */
    private fun loadPosts() =
        getPostsByTypeUseCase.getPostsForTab()
            .map { result ->
                when (result) {
                    is Result.Right -> {
                        ControlPanelEffect.ShowPostList(
                            postControlPanelPage = result.value
                        )
                    }
                    is Result.Left -> ControlPanelEffect.LoadFailedEffect
                }
            }.startWith(ControlPanelEffect.Loading)

    /**
     * Returns an empty stream in every case; the fetch is a side call and its return value is
     * discarded.
     */
    private fun prefetchNextPage(
        state: ControlPanelState.ContentReceived?,
        lastVisiblePosition: Int
    ): Flowable<ControlPanelEffect.Loading> {
        val page = state?.postControlPanelPage ?: return Flowable.empty()
        // A null next URL becomes empty, which the isNotEmpty check treats as no further page.
        val nextPage = page.next ?: ""
        // Request the next page once the user is within POSTS_LEFT_LIMIT posts of the end.
        if (page.data.size - POSTS_LEFT_LIMIT <= lastVisiblePosition &&
            nextPage.isNotEmpty()
        ) {
            // Example: with 20 loaded posts the threshold is 20 - 8 = 12, so a last visible
            // position of 12 or more triggers the request; with 8 or fewer posts any non-negative
            // position does.
            getPostsByTypeUseCase.getPostByUrl(url = nextPage)
        }
        return Flowable.empty()
    }

    /**
     * refreshTab runs as soon as the action is handled, not on subscription, and the returned
     * stream emits nothing.
     */
    private fun exitPanel(): Flowable<ControlPanelEffect> = getPostsByTypeUseCase.refreshTab().run { Flowable.empty() }

    /**
     * Subscribed here on its own, apart from the empty effect stream; ignoreElements keeps only
     * completion or error.
     */
    private fun sendSeenPosts(seenPosts: SeenPostsTags): Flowable<ControlPanelEffect> =
        actionsUseCase.sendSeenPosts(seenPosts).ignoreElements().subscribe().run { Flowable.empty() }

    companion object {
        private const val POSTS_LEFT_LIMIT = 8
    }
}
