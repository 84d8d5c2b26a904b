/*
 * Holds the post shown in a header and turns header actions into navigation or use-case calls for
 * that post or its author. setPost must be called before any other method, since each one reads
 * the lateinit post or user and would throw otherwise. The user is the one captured at setPost, so
 * relationship flags stay as they were until the next setPost.
 */
package app.feed.postmenu

import app.analytics2.EventSource
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.feed2.PostActions
import userline.data.Post
import app.profile.HideSuggestionUseCase
import app.profile.SubscribeUseCase
import app.profiles.FollowHandler
import app.profiles.User

open class PostMenuPresenter(
    private val navigator: Navigator, private val outNavigator: MainNavigation,
    private val postUseCase: PostActions, private val subscribeUserUseCase: SubscribeUseCase, private val followUserUseCase: FollowHandler,
    private val hideSuggestedUseCase: HideSuggestionUseCase,
    private val eventSource: EventSource,
) {

    private lateinit var post: Post

    private lateinit var user: User

    open fun openComments() {
        outNavigator.openTagging(post)
    }

    open fun followUser() {
        // The current following state goes along so the handler knows where the relationship
        // starts.
        followUserUseCase.follow(user.username, true, user.relationships.following)
    }

    open fun hideSuggestion() {
        hideSuggestedUseCase.hide(user.username)
    }


    open fun setPost(post: Post) {
        this.post = post
        this.user = post.user
    }

    open fun deletePost() {
        postUseCase.remove(post.id)
    }

    open fun openPost() {
        navigator.showReportPost(post.id)
    }

    open fun openProfile() {
        navigator.showProfile(this.user.username, eventSource)
    }

    open fun toggleSubscription() {
        // Sends the opposite of the stored flag: subscribed true leads to subscribe(username,
        // false).
        subscribeUserUseCase.subscribe(user.username, !user.relationships.subscribed)
    }


}
