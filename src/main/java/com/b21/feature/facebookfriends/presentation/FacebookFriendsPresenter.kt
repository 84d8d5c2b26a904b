package com.b21.feature.facebookfriends.presentation

import app.analytics2.EventSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.facebookfriends.presentation.FacebookFriendsView.UserIntent
import app.util.exhaustive
import app.friends.FriendsEvent as FacebookFriendsNews
import app.friends.FriendWish
import app.friends.FriendsViewModel
import app.facebookfriends.inject.ShareDialog as Navigator
import io.reactivex.Observable as p_2
import io.reactivex.disposables.CompositeDisposable as b_2

/**
 * Bridges the view and FriendsViewModel: renders state and news, and turns view intents into
 * wishes or navigation.
 */
open class FacebookFriendsPresenter(
    private val view: FacebookFriendsView,
    private val feature: FriendsViewModel,
    private val navigator: Navigator
) : DefaultLifecycleObserver {

    /**
     * Everything added with b here is kept until onDestroy calls e on it.
     */
    private val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(feature
            .subscribe({
                view.render(it)
            }, {
                // A Throwable reaching this handler is rethrown wrapped, so failures crash instead
                // of being dropped.
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            }))

        disposables.add(feature
            .news
            .subscribe({
                handleNews(it)
            }, {
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            }))


        disposables.add(p_2.wrap(view.getCyvoRa())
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

    private fun handleNews(news: FacebookFriendsNews) {
        view.handleEffect(
            when (news) {
                // An error leaves the screen the same way a dismiss does; no error state is shown.
                FacebookFriendsNews.Dismiss,
                FacebookFriendsNews.ShowError -> ViewEffect.NavigateBack
                // Finishing follow-all resets the view rather than closing it.
                FacebookFriendsNews.ShowFollowAllDone -> ViewEffect.ResetView
                is FacebookFriendsNews.HideFriend -> ViewEffect.CloseView(news.closeView)
            }
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases everything added in e; nothing is added again after this.
        disposables.dispose()
    }
}
