/*
 * Connects one friends screen to its FriendsViewModel for the span of a lifecycle. In onCreate,
 * view model state goes to view.render. News is mapped by handleNews to a ViewEffect for
 * view.handleEffect. User intents become FriendWish values sent back to the view model, except
 * profile selection, which goes to the navigator. onDestroy disposes all three subscriptions
 * through one shared CompositeDisposable.
 */
package com.b21.feature.facebookfriends.presentation

import app.analytics2.EventSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.facebookfriends.presentation.FacebookFriendsView.UserIntent
import app.util.exhaustive
import app.friends.FriendsEvent
import app.friends.FriendWish
import app.friends.FriendsViewModel
import app.facebookfriends.inject.FacebookFriendsNavigator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Does nothing until added as an observer of a lifecycle, since every subscription is made in
 * onCreate and released in onDestroy.
 */
open class FacebookFriendsPresenter(
    private val view: FacebookFriendsView,
    private val feature: FriendsViewModel,
    private val navigator: FacebookFriendsNavigator
) : DefaultLifecycleObserver {

    /**
     * Everything added with add here is kept until onDestroy calls dispose on it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // States render in arrival order; an error or a completion of this stream is rethrown as a
        // RuntimeException rather than handled.
        disposables.add(feature
            .subscribe({
                view.render(it)
            }, {
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            }))

        // Each news item becomes exactly one view effect; errors and completion are rethrown as
        // for the state stream.
        disposables.add(feature
            .news
            .subscribe({
                handleNews(it)
            }, {
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            }))


        // UserSelected skips the view model and opens the profile tagged with
        // EventSource.FacebookFriends; errors are rethrown and no completion handler is given.
        disposables.add(Observable.wrap(view.getCyvoRa())
            .subscribe({
                // Every intent must be handled; a missing branch fails to compile.
                when (it) {
                    is UserIntent.BackClicked -> feature.accept(FriendWish.Dismiss)
                    is UserIntent.RetryClicked -> feature.accept(FriendWish.Refresh)
                    is UserIntent.RecyclerViewScroll -> feature.accept(FriendWish.RecyclerViewScroll(it.position))
                    is UserIntent.UserSelected -> navigator.openProfile(
                        it.username, EventSource.FacebookFriends
                    )
                    is UserIntent.FollowFriend -> feature.accept(FriendWish.FollowFriend(it.username, it.follow))
                    is UserIntent.HideFriend -> feature.accept(FriendWish.HideFriend(it.id, it.username))
                }.exhaustive
            }, {
                throw RuntimeException(it)
            }))
    }

    private fun handleNews(news: FriendsEvent) {
        // Dismiss and ShowError both navigate back, ShowFollowAllDone resets the view, and
        // HideFriend passes its closeView flag into CloseView unchanged.
        view.handleEffect(
            when (news) {
                FriendsEvent.Dismiss,
                FriendsEvent.ShowError -> ViewEffect.NavigateBack
                FriendsEvent.ShowFollowAllDone -> ViewEffect.ResetView
                is FriendsEvent.HideFriend -> ViewEffect.CloseView(news.closeView)
            }
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases everything added in onCreate; nothing is added again after this.
        disposables.dispose()
    }
}
