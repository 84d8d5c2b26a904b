/*
 * Connects the buttoners view to the discover store as a lifecycle observer. On create it renders
 * every store state into the view and turns each view wish into a store wish or a navigation call.
 * On destroy it clears both subscriptions.
 */
package com.b21.feature.discover.buttoners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.DiscoverUserEventLogger
import app.analytics2.EventSource
import app.discover.di.DiscoverNavigator
import app.discover.di.DiscoverPresenterView
import app.util.exhaustive
import app.discover.DiscoverStore
import app.discover.DiscoverWish
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class ButtonersPresenter @Inject constructor(
    private val view: ButtonersView,
    private val feature: DiscoverStore,
    private val outNavigator: DiscoverPresenterView,
    private val inNavigator: DiscoverNavigator,
    private val discoverEventManager: DiscoverUserEventLogger
) : DefaultLifecycleObserver {

    /**
     * clear disposes both subscriptions but leaves the container usable for a later onCreate.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Any error or completion from the store, like that of the wish stream below, is turned
        // into a thrown RuntimeException.
        disposables.add(feature.subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.add(Observable.wrap(view.wishes).subscribe({
            when (it) {
                is ButtonersView.Wish.Refresh -> feature.accept(DiscoverWish.Refresh)
                is ButtonersView.Wish.RecyclerViewScroll -> feature.accept(DiscoverWish.RecyclerViewScroll(it.position))
                is ButtonersView.Wish.UserClick -> {
                    // A user click records a profile view with the user's list index and then
                    // opens that user's products.
                    feature.accept(DiscoverWish.SendProfileViewedEvent(it.user.id, it.position))
                    outNavigator.showProducts(it.user.username, EventSource.DiscoverUsers)
                }
                is ButtonersView.Wish.DiscoverAllClick -> {
                    discoverEventManager.logSearchStarted()
                    inNavigator.openSearch()
                }
            }.exhaustive
        }, { throw RuntimeException(it) }, { throw RuntimeException() }))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
