/*
 * Connects the view to RewardsBreakdownStore for the length of the owner's lifecycle. On create it
 * subscribes the view's render to store states and translates view wishes into store wishes. On
 * destroy it drops both subscriptions. An error or completion on either stream is rethrown as a
 * RuntimeException.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import rewards.breakdown.RewardsBreakdownStore
import rewards.breakdown.Wish
import app.util.exhaustive
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class NewBreakdownRewardsPresenter @Inject constructor(
    private val view: NewBreakdownRewardsView,
    private val feature: RewardsBreakdownStore
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Every store state is rendered. A store error or completion crashes rather than leaving
        // the screen stale.
        disposables.add(feature.subscribe({ view.render(it) }, { throw RuntimeException(it) }, { throw RuntimeException() }))
        disposables.add(bindWishes())
    }

    /**
     * wishes is typed as ObservableSource, so wrap adapts it. Refresh maps to the store's Retry,
     * and a scroll passes its position through unchanged.
     */
    private fun bindWishes() =
        Observable.wrap(view.wishes).subscribe({ wish ->
            when (wish) {
                is NewBreakdownRewardsView.Wish.RecyclerViewScroll -> feature.accept(Wish.RecyclerViewScroll(wish.position))
                is NewBreakdownRewardsView.Wish.Refresh -> feature.accept(Wish.Retry)
            }.exhaustive
        }, { throw RuntimeException(it) }, { throw RuntimeException() })

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes both subscriptions while leaving the container reusable if onCreate runs again.
        disposables.clear()
    }
}
