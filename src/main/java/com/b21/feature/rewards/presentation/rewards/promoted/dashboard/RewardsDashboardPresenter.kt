/*
 * Connects the rewards dashboard view to its feature for as long as the lifecycle owner is
 * started. onStart subscribes to three streams: feature state is rendered on the view, feature
 * news becomes a snackbar or a navigator call, and the view's wishes become feature actions or a
 * scroll request. All three subscriptions go into one container, which onStop clears.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.dashboard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.SnackbarHelper
import app.util.exhaustive
import com.b21.common.ui.R
import com.b21.common.ui.navigation.InNavigator
import com.b21.feature.rewards.presentation.rewards.promoted.dashboard.feature.RewardsDashboardAction
import com.b21.feature.rewards.presentation.rewards.promoted.dashboard.feature.RewardsDashboardFeature
import com.b21.feature.rewards.presentation.rewards.promoted.dashboard.feature.RewardsDashboardNews
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class RewardsDashboardPresenter(
    private val view: RewardsDashboardView,
    private val snackbarHelper: SnackbarHelper,
    private val inNavigator: InNavigator,
    private val feature: RewardsDashboardFeature
) : DefaultLifecycleObserver {

    /**
     * Holds the three subscriptions made in onStart. clear, unlike dispose, leaves the container
     * usable, so a later onStart can add to it again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Each call adds new subscriptions, so every onStart must be matched by an onStop. Otherwise
     * the feature would be subscribed twice and each state would be rendered twice.
     */
    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            feature
                .subscribe({
                    view.render(it)
                }, {
                    throw RuntimeException(it)
                }, {
                    throw RuntimeException()
                })
        )

        disposables.add(
            feature.news.subscribe({
                news(it)
            }, {
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            })
        )

        disposables.add(
            Observable.wrap(view.wishes).subscribe({
                // Calling exhaustive makes this when an expression, so a new WishesEvent subtype
                // without a branch fails to compile. Scroll goes straight to the navigator and
                // never reaches the feature.
                when (it) {
                    is RewardsDashboardView.WishesEvent.Open -> {
                        feature.accept(RewardsDashboardAction.Open)
                    }
                    is RewardsDashboardView.WishesEvent.Scroll -> {
                        inNavigator.scrollTo(300)
                    }
                    is RewardsDashboardView.WishesEvent.Close -> {
                        feature.accept(RewardsDashboardAction.Close)
                    }
                    is RewardsDashboardView.WishesEvent.Retry -> {
                        feature.accept(RewardsDashboardAction.Retry)
                    }
                }.exhaustive
            }, {
                throw RuntimeException(it)
            }, {
                throw RuntimeException()
            })
        )
    }

    private fun news(it: RewardsDashboardNews) {
        // News is one-off: a copied link shows a snackbar, and Navigate makes rewards visible
        // through the navigator.
        when (it) {
            is RewardsDashboardNews.LinkCopied -> snackbarHelper.show(R.string.link_copied)
            is RewardsDashboardNews.Navigate -> inNavigator.setRewardsVisible(true)
        }.exhaustive
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
