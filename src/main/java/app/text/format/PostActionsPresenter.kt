/*
 * Handles the actions of a single post cell. A view binds a post and the current user's id, and
 * each action then reads that post to log analytics events and call navigation or the post actions
 * source. The post and user id are lateinit, so any action called before the first bindPost
 * throws. A CompositeDisposable holds the pending share subscription and is cleared on every
 * rebind.
 */
package app.text.format

import app.abtest.PostCellAbTest
import app.abtest.SuperlinksRewardsStatus
import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import app.analytics2.PostEventTracker
import app.feed2.ClosetSource
import app.feed2.PostActions
import app.navigation.MainNavigation
import app.navigation.Navigator
import io.reactivex.disposables.CompositeDisposable
import userline.data.Post

open class PostActionsPresenter constructor(
    private val navigator: Navigator,
    private val outNavigator: MainNavigation,
    private val postUseCase: PostActions,
    private val postEventManager: PostEventTracker,
    private val navigationEventManager: NavigationTracker,
    private val eventSource: EventSource,
    private val superLinksABTestUseCase: SuperlinksRewardsStatus,
    private val getClosetUseCase: ClosetSource,
    private val postCellABTestUseCase: PostCellAbTest
) {
    private lateinit var post: Post
    private lateinit var myUserId: String
    /**
     * Holds pending share subscriptions. bindPost clears it rather than disposing it, so it stays
     * usable for the next post.
     */
    private val disposables = CompositeDisposable()

    open val postId
        get() = post.id

    open fun toggleLike() {
        // Requests the opposite of the bound post's current like state. The post object itself is
        // not modified here.
        val like = !post.isLiked
        if (like) {
            postEventManager.logPostLike(post.id, false)
        } else {
            postEventManager.logPostUnliked(post.id)
        }
        postUseCase.like(post.id, like, postCellABTestUseCase.isPostCellEnabled)
    }

    open fun bindPost(post: Post, myUserId: String) {
        this.post = post
        this.myUserId = myUserId
        // Dropping the previous post's pending share here keeps a late emission from sharing the
        // newly bound post.
        disposables.clear()
    }

    open fun updateSuperLinks() {
        // Shares once the first value has been emitted.
        disposables.add(
            superLinksABTestUseCase.observeSuperlinks()
                .take(1)
                .subscribe { isSuperLinksActive ->
                    val isOwnPostWithSuperLinks = post.user.id == myUserId && post.superlinks.isNotEmpty() && isSuperLinksActive
                    outNavigator.sharePost(post, isOwnPostWithSuperLinks)
                }
        )
    }

    open fun openClosets() {
        getClosetUseCase.refreshCloset("all")
    }

    open fun openProductFromTag() {
        // Prefers the first tag the current user saved; otherwise it takes the tag with the
        // smallest tagId. With no tags at all the !! throws, so the post needs at least one tag.
        val tagId =
            if (post.tags.any { it.isSavedByMe }) {
                post.tags.first { it.isSavedByMe }.tagId
            } else {
                post.tags.minByOrNull { it.tagId }!!.tagId
            }
        navigator.showAddToCloset(post.id, tagId, eventSource)
    }

    open fun openComments(source: NavigationTracker.PostStatsSource) {
        navigationEventManager.trackPostStatsOpenedWithCounts(
            post.id,
            source,
            post.likeCount,
            post.viewCount,
            post.commentCount
        )
        navigator.showPostReactions(post, false, post.id)
    }
}
