/*
 * Connects the highlights feature and the view in both directions. Each state from the feature
 * goes to view.render, and each wish from the view is mapped: Select sends HighlightsLoadWish to
 * the feature, Retry tracks DISCOUNTS and calls navigator.refresh, and Refresh tracks NEWINS and
 * calls navigator.retry. An error or completion on either stream is rethrown as a RuntimeException
 * inside the callback. Both subscriptions live in disposables and are cleared in onDestroy.
 */
package com.b21.feature.discover.highlights

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.DiscoverTracker
import app.discover.di.DiscoverPresenterView
import app.util.exhaustive
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class DiscoverHighlightsPresenter(private val view: DiscoverHighlightsView,
                                       private val feature: HighlightsFeature,
                                       private val navigator: DiscoverPresenterView,
                                       private val discoverEventManager: DiscoverTracker) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
                feature.subscribe(
                        view::render,
                        {
                            // Feature errors are wrapped and rethrown instead of being shown to
                            // the user.
                            throw RuntimeException(it)
                        },
                        {
                            // Completion is turned into a RuntimeException as well, so the state
                            // stream ending is treated as a failure.
                            throw RuntimeException()
                        }
                )
        )
        disposables.add(
                Observable.wrap(view.wishes).subscribe(
                        {
                            when (it) {
                                // The select wish is matched by equality, the other two by type
                                // check.
                                DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsSelectWish -> {
                                    feature.accept(HighlightsWish.HighlightsLoadWish)
                                }
                                is DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsRetryWish -> {
                                    discoverEventManager.trackCollectionOpened(DiscoverTracker.CollectionType.DISCOUNTS)
                                    navigator.refresh()
                                }
                                is DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsRefreshWish -> {
                                    discoverEventManager.trackCollectionOpened(DiscoverTracker.CollectionType.NEWINS)
                                    navigator.retry()
                                }
                            }.exhaustive
                        },
                        {
                            throw RuntimeException(it)
                        },
                        {
                            throw RuntimeException()
                        }
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear, unlike dispose, leaves the container usable, so a later onCreate can add
        // subscriptions again.
        disposables.clear()
    }
}
