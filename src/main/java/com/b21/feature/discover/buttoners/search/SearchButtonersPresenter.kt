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
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as u_2
import app.profile.SelfUseCase
import app.util.exhaustive

/**
 * Subscribes in onCreate and releases in onDestroy, so it must observe a lifecycle to do anything.
 */
open class SearchButtonersPresenter(
    private val view: SearchButtonersView,
    private val feature: SearchUsersViewModel,
    private val navigator: DiscoverPresenterView,
    private val keyboard: KeyboardController,
    private val eventManager: DiscoverUserEventLogger,
    private val navigationEventManager: NavigationTracker,
    private val meUseCase: SelfUseCase,
    private val computation: u_2
) : DefaultLifecycleObserver {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // The last two lambdas always throw; the second keeps its argument as the cause.
        disposables.b(
            feature.L0(
                view::render,
                { throw RuntimeException(it) },
                { throw RuntimeException() }
            )
        )

        val intents = p_2.wrap(view.wishes)
            .n0(io.reactivex.BackpressureStrategy.LATEST)
            .X { intent -> intent::class }
            .L { group ->
                // Only search queries are debounced; every other intent passes straight through
                if (group.h1() == SearchIntent.SearchQuery::class) {
                    // Timing runs on the injected computation, so callers choose the scheduler.
                    group.w(100L, TimeUnit.MILLISECONDS, computation).A()
                } else {
                    group
                }
            }

        // On the second branch the id becomes "-1", so the own-profile check below matches only a
        // user whose id is "-1".
        val myUserIdStream = meUseCase.getMe()
            .d0 { either ->
                when (either) {
                    is arrow.core.Either.Right -> either.h()
                    is arrow.core.Either.Left -> "-1"
                }
            }

        // Each intent is handled together with a user id from myUserIdStream.
        disposables.b(
            h_2.combineLatest(intents, myUserIdStream) { userIntent: SearchIntent, myUserId: String -> userIntent to myUserId }
                .L0(
                    { (intent, myUserId) ->
                        when (intent) {
                            is SearchIntent.UserClick -> {
                                // True only when the clicked user is the signed-in user.
                                val showUserProfile = intent.user.userId == myUserId
                                val eventSource = EventSource.UserSearch
                                navigationEventManager.trackUserProfileViewedWithOwner(intent.user.userId, showUserProfile, eventSource, intent.position)
                                // Tracking uses the userId, but navigation uses the username.
                                navigator.showProducts(intent.user.username, eventSource)
                            }

                            is SearchIntent.SearchQuery -> {
                                eventManager.logUserSearched(intent.query)
                                feature.accept(UserIntent.SearchUsersIntent(intent.query))
                            }

                            is SearchIntent.UserFollow -> {
                                feature.accept(UserIntent.FollowUserIntent(
                                    intent.username,
                                    intent.isFollow,
                                    intent.followingState,
                                    intent.position
                                ))
                                // The view shows the new state right away, with the same state and
                                // position sent to feature.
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
        // Pairs with onCreate: everything added there is released here.
        disposables.l()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Hides the keyboard whenever the screen stops, not just on scroll.
        keyboard.hideKeyboard()
    }
}
