/*
 * Combines the latest buttoners and highlights states from the view into one screen action and
 * passes it to the view's dispatch. The subscription lives from onCreate to onDestroy, and
 * saveState and restoreState keep nothing.
 */
package com.b21.feature.discover.presentation

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import app.di.lifecycle.Presenter

open class DiscoverPresenter(private val view: DiscoverView)
    : Presenter, DefaultLifecycleObserver {

    private val subscriptions = CompositeDisposable()

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(parcelable: Parcelable?) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        val buttonersCollectionStream = view.getButtonersCollectionStream()
        val highlightsStream = view.getHighlightsStream()
        // combineLatest emits only after both streams have emitted once, then recombines on each
        // new value from either stream; distinctUntilChanged skips results equal to the previous
        // one.
        val states = Flowable.combineLatest(
                buttonersCollectionStream,
                highlightsStream,
                DiscoverPresenterStateCombiner::combine
            )
            .distinctUntilChanged()
        // One subscription from onCreate to onDestroy, so a pause keeps the latest states of both
        // relays. Stream errors are rethrown wrapped in RuntimeException.
        subscriptions.add(
            states
                .subscribe(
                    view::dispatch,
                    DiscoverPresenterErrorHandler::rethrow
                ) { throw RuntimeException() }
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // dispose, unlike clear, leaves the container disposed, so anything added to it later is
        // disposed at once.
        subscriptions.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
