/*
 * Connects the breakdown detail view to BreakdownDetailsViewModel for the length of a lifecycle.
 * On create it subscribes the view's render to the feature's states and turns each UserIntent into
 * a BreakdownWish passed to accept. It also routes news to view side effects. All three
 * subscriptions share one CompositeDisposable that is cleared on destroy.
 */
package com.b21.feature.rewards.presentation.breakdowndetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailView.UserIntent
import feature.breakdown.BreakdownNews
import feature.breakdown.BreakdownDetailsViewModel
import feature.breakdown.BreakdownWish
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class BreakdownDetailsPresenter @Inject constructor(
    private val view: BreakdownDetailView,
    private val feature: BreakdownDetailsViewModel
) : DefaultLifecycleObserver {

    /**
     * clear, unlike dispose, leaves the container usable, so a later onCreate can add
     * subscriptions again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // An error or completion from the state stream is rethrown as a RuntimeException inside
        // the subscriber.
        disposables.add(
            feature.subscribe(
                view::render,
                { throw RuntimeException(it) },
                { throw RuntimeException() }
            )
        )

        disposables.add(
            Observable.wrap(view.getCyvoRa())
                .subscribe(
                    {
                        // ClickBack becomes LoadWish, ClickClose becomes RefreshWish, and a scroll
                        // forwards the last visible position unchanged.
                        when (it) {
                            is UserIntent.ClickBack -> feature.accept(BreakdownWish.LoadWish)
                            is UserIntent.RecyclerViewScroll -> {
                                feature.accept(BreakdownWish.RecyclerViewScroll(it.position))
                            }
                            is UserIntent.ClickClose -> feature.accept(BreakdownWish.RefreshWish)
                        }.exhaustive
                    },
                    { throw RuntimeException(it) }
                )
        )

        disposables.add(
            feature.news
                .subscribe(
                    ::handleNews,
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )
    }

    /**
     * ShowErrorNews, the only case handled here, becomes the ShowError side effect on the view.
     */
    private fun handleNews(news: BreakdownNews) {
        when (news) {
            is BreakdownNews.ShowErrorNews -> view.onUserIntent(BreakdownSideEffect.ShowError)
        }.exhaustive
    }

    /**
     * Releases the subscriptions collected in onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
