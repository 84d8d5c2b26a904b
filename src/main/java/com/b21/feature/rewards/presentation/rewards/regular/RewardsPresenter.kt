/*
 * Connects the rewards screen to its feature. On start it records a shown event, passes rendered
 * states to the view, turns one-off news into a snackbar or the error view, and maps each user
 * intent from the view to a feature action, a tracking event or a navigation call. Cash-out
 * navigation uses request code 100, and onActivityResult reloads only when that code comes back
 * with RESULT_OK. All subscriptions made in onStart go into one CompositeDisposable, which onStop
 * passes to a().
 */
package com.b21.feature.rewards.presentation.rewards.regular

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.SnackbarHelper
import app.util.exhaustive
import com.b21.feature.rewards.presentation.rewards.regular.feature.RewardsAction
import com.b21.feature.rewards.presentation.rewards.regular.feature.RewardsFeature
import com.b21.feature.rewards.presentation.rewards.regular.feature.RewardsNews
import com.b21.feature.rewards.presentation.rewards.regular.feature.RewardsState
import feature.rewards.module.core.R
import feature.rewards.module.core.navigation.RewardsInNavigator
import feature.rewards.module.core.tracking.RewardsEventManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class RewardsPresenter(
    private val view: RewardsView,
    private val feature: RewardsFeature,
    private val snackbarHelper: SnackbarHelper,
    private val inNavigator: RewardsInNavigator,
    private val eventManager: RewardsEventManager
) : DefaultLifecycleObserver {
    /**
     * Shared by onStart, which adds every subscription here, and onStop, which calls a() on it, so
     * one start and stop pair uses a single container.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStop(owner: LifecycleOwner) = disposables.a()

    override fun onStart(owner: LifecycleOwner) {

        eventManager.trackRewardsShown()
        // If the state stream ends with an error or completes, the lambdas throw a
        // RuntimeException.
        disposables.b(feature.a(view::render, { throw RuntimeException(it) }) { throw RuntimeException() })

        disposables.b(feature.news
            .a(this::news,
                { throw RuntimeException(it) },
                { throw RuntimeException() }))
        // A single subscription handles all five intent types in one when, so a new intent subtype
        // needs a branch here.
        disposables.b(Observable.a(view.wishes).a({
            when (it) {
                is RewardsView.RewardsUserIntent.CopyLinkIntent -> {
                    eventManager.trackCopyLink()
                    feature.a(RewardsAction.CopyLink)
                }
                is RewardsView.RewardsUserIntent.RetryIntent -> feature.a(RewardsAction.Reload)
                is RewardsView.RewardsUserIntent.CashOutIntent -> {
                    eventManager.trackCashOut()
                    // The request code 100 must match the one checked in onActivityResult, or the
                    // reload after cash-out never happens.
                    inNavigator.goToCashOut(100)
                }
                is RewardsView.RewardsUserIntent.MoreInfoIntent -> {
                    eventManager.trackMoreInfo()
                    // This assumes the feature is in ShowingRewardsInformation when MoreInfo is
                    // tapped; in any other state the cast throws ClassCastException.
                    val state =
                        feature.state as RewardsState.ShowingRewardsInformation
                    inNavigator.goToMoreInfo(state.rewardsInformation.moreInfo)
                }
                is RewardsView.RewardsUserIntent.ContactIntent -> {
                    // A contact opened from this screen is tracked with Source.NONE.
                    eventManager.trackContact(RewardsEventManager.Source.NONE)
                    inNavigator.goToContact()
                }
            }.exhaustive
        }, { throw RuntimeException(it) }))
    }

    // Reloads the rewards once the cash-out screen returns successfully
    open fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Both conditions must hold, so a cancelled cash-out or a result for another request code
        // leaves the feature state as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 100)
            feature.a(RewardsAction.Reload)
    }

    /**
     * Handles one-off news rather than state: LinkCopied shows a snackbar, and Error asks the view
     * to show its error.
     */
    private fun news(news: RewardsNews) {
        when (news) {
            is RewardsNews.LinkCopied -> snackbarHelper.show(R.string.link_copied)
            RewardsNews.Error -> view.showError()
        }.exhaustive
    }
}
