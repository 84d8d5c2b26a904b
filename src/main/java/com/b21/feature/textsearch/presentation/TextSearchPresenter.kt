/*
 * Connects TextSearchView to TextSearchStore while the lifecycle owner is resumed. On resume it
 * renders each store state and news event on the view and forwards view intents, mapped to store
 * Wishes, into the store. On pause those subscriptions are cleared, and on destroy the store is
 * disposed too. An error or completion on any of the three streams is rethrown as a
 * RuntimeException.
 */
package com.b21.feature.textsearch.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import com.b21.feature.textsearch.presentation.TextSearchStore

class TextSearchPresenter(
        private val view: TextSearchView,
        private val feature: TextSearchStore
) : DefaultLifecycleObserver {

    /**
     * Holds only the subscriptions of the current resumed period.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        disposables.add(Observable.wrap(feature)
                .subscribe(Consumer(view::showState), Consumer { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.add(Observable.wrap(feature.news)
                .subscribe(Consumer(view::handleEvent), Consumer { throw RuntimeException(it) }, { throw RuntimeException() }))
        // Each ViewIntent maps to the Wish with the same meaning and payload.
        disposables.add(view.intents
                .map {
                    when (it) {
                        is TextSearchView.ViewIntent.QueryChange -> TextSearchStore.Wish.UpdateQuery(it.q)
                        TextSearchView.ViewIntent.ClickClearQuery -> TextSearchStore.Wish.ClearQuery
                        is TextSearchView.ViewIntent.ClickRecentSearch -> TextSearchStore.Wish.SelectRecentSearch(it.q)
                        is TextSearchView.ViewIntent.ClickHashtag -> TextSearchStore.Wish.SelectHashtag(it.hashtag)
                    }
                }
                .subscribe(Consumer(feature::accept), Consumer { throw RuntimeException(it) }, { throw RuntimeException() }))

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // clear() rather than dispose() keeps the container usable, so the next onResume can add
        // fresh subscriptions.
        disposables.clear()
    }

    /**
     * Subscriptions are disposed before feature.dispose() is called, so no further states or wishes
     * pass through afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        feature.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
