package controlpanel

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import app.moderation.ControlPanelPosts
import app.moderation.ModerationActions
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import result.Result as a_2

class ControlPanelActor(
    private val getPostsByTypeUseCase: ControlPanelPosts,
    private val actionsUseCase: ModerationActions,
    private val mainScheduler: u_2
) : (ControlPanelState, ControlPanelAction) -> p_2<out ControlPanelEffect> {
    override fun invoke(
        state: ControlPanelState,
        action: ControlPanelAction
    ): p_2<out ControlPanelEffect> =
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

    private fun approvePost(firstTagId: String) =
        actionsUseCase.approvePost(firstTagId).map { result ->
            when (result) {
                is a_2.Right -> {
                    // The tab is refreshed before PostApprovedEffect is produced; the b_2 branch
                    // skips the refresh.
                    getPostsByTypeUseCase.refreshTab()
                    ControlPanelEffect.PostApprovedEffect
                }
                is a_2.Left -> ControlPanelEffect.ActionFailedEffect
            }
        }

    private fun discardPost(firstTagId: String) =
        actionsUseCase.discardPost(firstTagId).map { result ->
            when (result) {
                is a_2.Right -> {
                    // As with approval, the refresh happens only on the c_2 branch.
                    getPostsByTypeUseCase.refreshTab()
                    ControlPanelEffect.PostDiscardedEffect
                }
                is a_2.Left -> ControlPanelEffect.ActionFailedEffect
            }
        }

    private fun loadPosts() =
        getPostsByTypeUseCase.getPostsForTab()
            .map { result ->
                when (result) {
                    is a_2.Right -> {
                        // This page's next link is what prefetchNextPage later reads.
                        ControlPanelEffect.ShowPostList(
                            postControlPanelPage = result.value
                        )
                    }
                    is a_2.Left -> ControlPanelEffect.LoadFailedEffect
                }
            }.startWith(ControlPanelEffect.Loading)

    private fun prefetchNextPage(
        state: ControlPanelState.ContentReceived?,
        lastVisiblePosition: Int
    ): h_2<ControlPanelEffect.Loading> {
        val page = state?.postControlPanelPage ?: return h_2.empty()
        // A null next link becomes empty, which stops prefetching. With 20 posts and
        // POSTS_LEFT_LIMIT 8, position 12 or later triggers it. With fewer than 8 posts, any
        // position does.
        val nextPage = page.next ?: ""
        // Request the next page once the user is within POSTS_LEFT_LIMIT posts of the end.
        if (page.data.size - POSTS_LEFT_LIMIT <= lastVisiblePosition &&
            nextPage.isNotEmpty()
        ) {
            getPostsByTypeUseCase.getPostByUrl(url = nextPage)
        }
        return h_2.empty()
    }

    /**
     * Exiting calls refreshTab and maps to no dedicated effect; approve and discard do the same
     * refresh.
     */
    private fun exitPanel(): h_2<ControlPanelEffect> = getPostsByTypeUseCase.refreshTab().run { h_2.empty() }

    private fun sendSeenPosts(seenPosts: SeenPostsTags): h_2<ControlPanelEffect> =
        actionsUseCase.sendSeenPosts(seenPosts).ignoreElements().subscribe().run { h_2.empty() }

    companion object {
        /**
         * How many posts from the end of the loaded list the next page is requested.
         */
        private const val POSTS_LEFT_LIMIT = 8
    }
}
