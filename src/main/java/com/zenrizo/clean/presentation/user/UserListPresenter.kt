/*
 * Shows a list of users to discover and loads more pages as the user scrolls. On lifecycle start
 * it joins the latest user page with the current username, giving either a state with users to
 * show or a retry state. A second subscription watches the scroll position and asks the repository
 * for the next page URL. Both subscriptions share one replayed user-data stream. onStop clears
 * them, so data flows again only after the next onStart. Refresh, follow and profile calls go
 * straight to their collaborators.
 */
package com.zenrizo.clean.presentation.user

import app.analytics2.EventSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Page
import app.model.Response
import app.navigation.Navigator
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.people.adapter.UserListView
import app.profiles.DiscoverUsersRepository
import app.profiles.FollowHandler
import app.profiles.FollowingState
import app.profiles.User
import io.reactivex.disposables.CompositeDisposable
import app.user.settings.UsernameFlow

open class UserListPresenter(
    private val view: UserListView,
    private val getUserListDataUseCase: DiscoverUsersRepository,
    private val followUserUseCase: FollowHandler,
    private val usernameUseCase: UsernameFlow,
    private val eventSource: EventSource,
    private val computation: Scheduler,
    private val main: Scheduler,
    private val navigator: Navigator
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    open fun refresh() {
        getUserListDataUseCase.refreshDiscoverUsers()
    }

    open fun openProfile(username: String) {
        navigator.showProfile(username, eventSource)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Shared so that both subscriptions below reuse the same upstream
        val userData = getUserListDataUseCase.discoverUsers.replay(1).refCount()
        // combineLatest waits until both streams have emitted once, then re-renders on each later
        // emission from either one. Stream errors are rethrown as RuntimeException rather than
        // shown.
        val userDataSubscription = Flowable.combineLatest(
            userData, usernameUseCase.observeUsername().replay(1).refCount()
        ) { userList: Response<*, *>, username: Response<*, *> ->
            combineLatestState(userList, username) }
            .subscribeOn(computation).observeOn(main).subscribe(
                { render(it) },
                { throw RuntimeException("GetProfileUseCase error", it) }
            )

        // distinctUntilChanged keeps a repeated scroll position from re-checking pagination. The
        // filter drops the empty string, which means no page is due.
        val loadMoreSubscription =
            Flowable.combineLatest(
                userData,
                view.getUserListRecyclerObservable().toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged(),
                { state: Response<*, *>, scrollPosition: Int ->
                    getPaginationUsername(state, scrollPosition, MORE_ITEMS_THRESHOLD)
                }
            ).filter { it != "" }
                .subscribe(
                    { url -> getUserListDataUseCase.loadDiscoverUsersByUrl(url) },
                    { throw RuntimeException(it) }
                )


        disposables.add(userDataSubscription)
        disposables.add(loadMoreSubscription)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() rather than dispose() leaves the composite usable, so the next onStart can add
        // new subscriptions.
        disposables.clear()
    }

    open fun followUser(username: String, following: Boolean, followingState: FollowingState) {
        followUserUseCase.follow(username, following, followingState)
    }

    /**
     * Returns a RefreshState whose lambda refreshes only the sources that have no payload yet.
     * When both are present it returns a ViewState, and thereAreMore follows whether a next URL
     * exists. For example, a page with next null and username "a" gives ViewState(data, "a",
     * false).
     */
    private fun combineLatestState(userData: Response<*, *>, usernameData: Response<*, *>): Any {
        val userResponse = userData.payload as Page<List<User>>?
        val username = usernameData.payload as String?

        return when {
            userResponse == null && username == null -> RefreshState {
                getUserListDataUseCase.refreshDiscoverUsers()
                usernameUseCase.refresh()
            }
            userResponse == null -> RefreshState {
                getUserListDataUseCase.refreshDiscoverUsers()
            }
            username == null -> RefreshState {
                usernameUseCase.refresh()
            }
            else -> ViewState(
                userResponse.data,
                username!!,
                userResponse.next != null
            )
        }
    }

    /**
     * Any object other than the two state classes is treated as a programming error.
     */
    private fun render(data: Any) {
        when (data) {
            is ViewState -> view.showUsers(data.users, data.thereAreMore, data.username)
            is RefreshState -> view.showRetry(data.refreshFunction)
            else -> throw IllegalStateException("Invalid state $data")
        }
    }

    // Returns the next page URL once the scroll position nears the end of the list, else ""
    private fun getPaginationUsername(
        data: Response<*, *>,
        scrollPosition: Int,
        threshold: Int
    ): String {
        val userResponse = data.payload as Page<List<User>>?
        userResponse?.also {
            userResponse.next?.also { nextUrl ->
                if (scrollPosition + threshold >= userResponse.data.size) {
                    return nextUrl
                }
            }
        }
        return ""
    }

    data class RefreshState(val refreshFunction: () -> Unit)

    data class ViewState(
        val users: List<User>,
        val username: String,
        val thereAreMore: Boolean
    )

    companion object {
        /**
         * How close to the end of the loaded list, in items, the scroll position must get before
         * the next page is requested.
         */
        private const val MORE_ITEMS_THRESHOLD = 6
    }
}
