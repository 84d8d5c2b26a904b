/*
 * Connects a user-search screen to the lifecycle. On create it renders every state from the search
 * view model and turns the view's intents into navigation, analytics, search and follow requests.
 * Intents are grouped by class so that only search queries are debounced, then paired with the
 * current user's id. Both subscriptions share one CompositeDisposable, which is cleared on
 * destroy.
 */
package com.b21.feature.discover.buttoners.search

import app.analytics2.DiscoverUserEventLogger
import app.analytics2.EventSource
import app.analytics2.NavigationTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.discover.buttoners.search.SearchButtonersView.SearchIntent
import users.search.SearchUsersViewModel
import users.search.UserIntent
import app.core.KeyboardController
import java.util.concurrent.TimeUnit
import app.discover.di.DiscoverPresenterView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.profile.SelfUseCase
import app.util.exhaustive

open class SearchButtonersPresenter(
    private val view: SearchButtonersView,
    private val feature: SearchUsersViewModel,
    private val navigator: DiscoverPresenterView,
    private val keyboard: KeyboardController,
    private val eventManager: DiscoverUserEventLogger,
    private val navigationEventManager: NavigationTracker,
    private val meUseCase: SelfUseCase,
    private val computation: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds both onCreate subscriptions so onDestroy can drop them together; clear leaves the
     * container usable if onCreate runs again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Any error or completion of the state stream is rethrown as a RuntimeException rather
        // than handled.
        disposables.add(
            feature.subscribe(
                view::render,
                { throw RuntimeException(it) },
                { throw RuntimeException() }
            )
        )

        // With LATEST backpressure, only the newest pending intent is kept when downstream lags.
        val intents = Observable.wrap(view.getWishes())
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .groupBy { intent -> intent::class }
            .flatMap { group ->
                // Only search queries are debounced; every other intent passes straight through
                if (group.key == SearchIntent.SearchQuery::class) {
                    // A query is emitted only after 100 ms with no newer query, and it is dropped
                    // if it equals the last emitted one. For example, typing "a" then "ab" within
                    // 100 ms starts one search, for "ab".
                    group.debounce(100L, TimeUnit.MILLISECONDS, computation).distinctUntilChanged()
                } else {
                    group
                }
            }

        // A Left result becomes "-1", so a click counts as viewing one's own profile only if the
        // clicked id is "-1".
        val myUserIdStream = meUseCase.loadMe()
            .map { either ->
                when (either) {
                    is result.Result.Right -> either.value
                    is result.Result.Left -> "-1"
                }
            }

        // combineLatest emits nothing until the id stream has emitted once. A later id emission
        // re-handles the latest intent.
        disposables.add(
            Flowable.combineLatest(intents, myUserIdStream) { userIntent: SearchIntent, myUserId: String -> userIntent to myUserId }
                .subscribe(
                    { (intent, myUserId) ->
                        when (intent) {
                            is SearchIntent.UserClick -> {
                                val showUserProfile = intent.user.id == myUserId
                                val eventSource = EventSource.UserSearch
                                navigationEventManager.trackUserProfileViewed(intent.user.id, showUserProfile, eventSource, intent.position)
                                navigator.showProducts(intent.user.username, eventSource)
                            }

                            is SearchIntent.SearchQuery -> {
                                eventManager.logUserSearched(intent.query)
                                feature.accept(UserIntent.GetButtoners(intent.query))
                            }

                            is SearchIntent.UserFollow -> {
                                feature.accept(UserIntent.Follow(
                                    intent.username,
                                    intent.follow,
                                    intent.followingState,
                                    intent.position
                                ))
                                // The view changes its follow state as soon as the request is
                                // sent, without waiting for the view model's result.
                                view.updateFollowingState(intent.followingState, intent.position)
                            }

                            is SearchIntent.Scroll -> keyboard.hideKeyboard()
                        }.exhaustive
                    },
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onStop(owner: LifecycleOwner) {
        keyboard.hideKeyboard()
    }
}
