/*
 * Turns the following screen's event stream and two user-list data streams into rendered state,
 * tied to the lifecycle. In onCreate, it combines the following and suggested streams into reducer
 * actions and merges them with scroll-driven pagination. It folds those actions with scan into a
 * FollowingSuggestedState and renders each result on the main scheduler. A second subscription
 * handles follow, select, retry, see-all and hide events as side effects and discards their
 * results. onDestroy disposes both subscriptions and the connection to the shared events.
 */
package com.zenrizo.clean.presentation.user.following

import app.analytics2.EventSource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observables.ConnectableObservable
import app.model.Page
import app.model.Response
import app.navigation.Navigator
import app.profiles.FollowHandler
import app.profiles.FollowSource
import app.profiles.User
import following.state.FollowingAction
import com.zenrizo.clean.presentation.user.following.FollowingAction as FollowingUiAction
import following.state.FollowingResults
import following.state.FollowingSuggestedState
import following.state.LoadingStatus
import app.following.ui.FollowingView
import app.profile.FollowingUseCase
import app.profile.HideSuggestionUseCase
import app.profile.SuggestedUseCase
import app.util.exhaustive

open class FollowingPresenter(
    private val view: FollowingView,
    private val getUserFollowingUseCase: FollowingUseCase,
    private val getUserSuggestedsUseCase: SuggestedUseCase,
    private val hideSuggestedUseCase: HideSuggestionUseCase,
    private val followUserUseCase: FollowHandler,
    private val username: String,
    private val navigator: Navigator,
    private val isMe: Boolean,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the render subscription, the side-effect subscription and the events connection, so
     * one dispose call in onDestroy ends them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs on every emission of either data stream. A null following payload is checked first, so
     * when both are null the error reports FOLLOWING.
     */
    private fun buildPartialChange(
        following: Response<Page<List<User>>, Boolean>,
        suggested: Response<Page<List<User>>, Boolean>
    ): FollowingAction {
        val userFollowingPayload = following.payload
        val suggestedFollowingPayload = suggested.payload

        return if (userFollowingPayload == null) {
            FollowingAction.Error(FollowSource.FOLLOWING)
        } else if (suggestedFollowingPayload == null) {
            FollowingAction.Error(FollowSource.SUGGESTED)
        } else {
            // Too few suggestions to fill the list: fetch the next page right away
            var paginating = false
            // For example, 4 suggestions with a next key trigger that page's load and mark the
            // action as paginating. With 6 or more suggestions, or no next key, nothing is loaded.
            if (suggestedFollowingPayload.data.size < 6) {
                val next = suggestedFollowingPayload.next
                next?.run {
                    paginating = true
                    getUserSuggestedsUseCase.loadDiscoverUsersByUrl(this)
                }
            }

            FollowingAction.DataLoaded(
                FollowingResults(
                    suggestedFollowingPayload.data.take(3),
                    userFollowingPayload.data,
                    username,
                    isMe
                ),
                paginating
            )
        }
    }

    // Returns the next page key once the position is within 6 items of the end, else ""
    private fun findUsername(
        position: Int,
        userData: Response<Page<List<User>>, Boolean>
    ): String {
        val currentPage = userData.payload
        if(currentPage == null)
            return ""
        val next = currentPage.next ?: return ""

        // With 20 loaded items, position 14 gives 14 + 6 = 20 >= 20, so the key is returned.
        // Position 13 gives 19 < 20, so "" is returned.
        val isPastVisibleItem = position + 6 >= currentPage.data.size
        return when (isPastVisibleItem) {
            true -> next
            false -> ""
        }
    }

    /**
     * BUFFER keeps every Follow event when downstream lags, so no follow request is dropped. Each
     * event calls the handler once.
     */
    private fun observeFollowEvents(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<Unit> {
        return viewEvents
            .ofType(FollowingUiAction.Follow::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { followUserUseCase.follow(it.username, it.following, it.followingState) }
    }


    private fun observeHideSuggested(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<Unit> {
        return viewEvents
            .ofType(FollowingUiAction.HideSuggested::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { hideSuggestedUseCase.hide(it.username) }
    }


    private fun observeRetry(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<Unit> {
        return viewEvents
            .ofType(FollowingUiAction.Retry::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map {
                when (it.retryType) {
                    FollowSource.FOLLOWING -> getUserFollowingUseCase.refreshDiscoverUsers()
                    FollowSource.SUGGESTED -> getUserSuggestedsUseCase.refreshDiscoverUsers()
                    // REFRESH reloads both lists, whereas the other retry types reload only the
                    // failed one.
                    FollowSource.REFRESH -> {
                        getUserFollowingUseCase.refreshDiscoverUsers()
                        getUserSuggestedsUseCase.refreshDiscoverUsers()
                    }
                }.exhaustive
            }
    }

    /**
     * LATEST keeps only the newest scroll position under backpressure, and distinctUntilChanged
     * skips repeated positions. Because this is combineLatest, a newly arrived following page
     * re-checks the last position, so one scroll position can request more than one page. An empty
     * key means no load is needed and is filtered out. Each remaining key starts a load and feeds
     * Paginating into the state stream.
     */
    private fun observeScroll(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<FollowingAction> {
        return Flowable.combineLatest(
            viewEvents
                .ofType(FollowingUiAction.Scroll::class.java)
                .toFlowable(BackpressureStrategy.LATEST)
                .map { it.position }
                .distinctUntilChanged(),
            getUserFollowingUseCase.discoverUsers,
            BiFunction { position: Int, userData: Response<Page<List<User>>, Boolean> ->
                findUsername(position, userData)
            })
            .filter { it != "" }
            .doOnNext { getUserFollowingUseCase.loadDiscoverUsersByUrl(it) }
            .map {
                FollowingAction.Paginating
            }
    }

    private fun observeSeeAll(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<Unit> {
        return viewEvents
            .ofType(FollowingUiAction.SeeAllSuggestions::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { navigator.showSuggested(it.username) }
    }

    private fun observeSelect(viewEvents: ConnectableObservable<FollowingUiAction>): Flowable<Unit> {
        return viewEvents
            .ofType(FollowingUiAction.UserSelected::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { navigator.showProfile(it.username, EventSource.Following) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // publish shares one upstream subscription to view.events among all observers. No event
        // flows until connect is called below.
        val events = view.events.publish()

        // Emits nothing until both streams have emitted once, then emits on every later emission
        // of either.
        val partialChanges = Flowable.combineLatest(
            getUserFollowingUseCase.discoverUsers,
            getUserSuggestedsUseCase.discoverUsers,
            BiFunction { following: Response<Page<List<User>>, Boolean>,
                         suggested: Response<Page<List<User>>, Boolean> ->
                buildPartialChange(following, suggested)
            })

        disposables
            .add(
                Flowable
                    .merge(
                        partialChanges,
                        observeScroll(events)
                    )
                    .observeOn(main)
                    .scan(
                        FollowingSuggestedState(emptyList(), emptyList(), "", LoadingStatus.LOADING, null, true),
                        { previousState: FollowingSuggestedState, partialChange: FollowingAction -> partialChange.reduce(previousState) }
                    )
                    .subscribe(
                        { view.render(it) },
                        { throw RuntimeException(it) }
                    )
            )

        disposables.add(
            Flowable.merge(
                listOf(
                    observeFollowEvents(events),
                    observeSelect(events),
                    observeRetry(events),
                    observeSeeAll(events),
                    observeHideSuggested(events)
                )
            ).subscribe({ }, { throw RuntimeException(it) })
        )

        // Connecting only after both subscriptions are added means each one sees every event from
        // the start. The returned Disposable is kept so that onDestroy also disconnects the view
        // events.
        disposables.add(events.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable immediately disposes anything added later, so this
        // presenter instance cannot be restarted by a second onCreate.
        disposables.dispose()
    }
}
