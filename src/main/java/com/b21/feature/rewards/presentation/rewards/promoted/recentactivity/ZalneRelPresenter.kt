/*
 * Connects the view to ZalneRelFeature for the lifetime of the lifecycle it observes. On create it
 * adds three subscriptions to one CompositeDisposable. Feature states are mapped with toState and
 * rendered, view intents are turned one-for-one into wishes, and news becomes view effects.
 * onDestroy clears all three. Any error is rethrown as a RuntimeException, and so is completion of
 * the feature or its news.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.RecentActivityView.UserIntent
import zalnerel.ZalneRelFeature
import zalnerel.ZalneRelNews
import zalnerel.ZalneRelWish
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class ZalneRelPresenter(
    private val view: RecentActivityView,
    private val feature: ZalneRelFeature
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
            feature.subscribe(
                { state ->
                    view.render(state.toState())
                },
                { error -> throw RuntimeException(error) },
                { throw RuntimeException() }
            )
        )

        disposables.add(
            Observable.wrap(view.cyvoRa).subscribe(
                { intent ->
                    exhaustive(
                        when (intent) {

                            is UserIntent.Retry -> feature.accept(ZalneRelWish.LoadingWish)

                            is UserIntent.RecyclerViewScroll -> feature.accept(
                                ZalneRelWish.RecyclerViewScroll(
                                    intent.position
                                )
                            )

                            is UserIntent.Refresh -> feature.accept(ZalneRelWish.RefreshWish)
                        }
                    )
                },
                { error -> throw RuntimeException(error) }
            )
        )
        disposables.add(
            feature.news
                .subscribe(
                    ::handleNews,
                    { error -> throw RuntimeException(error) },
                    { throw RuntimeException() }
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes every subscription but leaves the container usable, so a later onCreate
        // can add new ones.
        disposables.clear()
    }

    private fun handleNews(news: ZalneRelNews) {
        exhaustive(
            when (news) {
                is ZalneRelNews.ShowFailure -> view.postEffect(
                    RecentActivityEffect.ScreenLoading
                )
            }
        )
    }
}
