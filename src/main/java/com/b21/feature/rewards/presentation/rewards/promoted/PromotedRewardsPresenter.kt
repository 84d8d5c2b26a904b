/*
 * Drives the promoted rewards screen. On start it hands the view a fixed list of two tabs,
 * dashboard then superlinks, and subscribes to the view's user intents. An Info intent opens the
 * info screen through RewardsNavigator, and each tab selection reports the chosen tab to
 * RewardsDashboardEventManager. The subscription lasts from onStart to onStop.
 */
package com.b21.feature.rewards.presentation.rewards.promoted

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.exhaustive
import com.b21.feature.rewards.events.RewardsDashboardEventManager
import com.b21.feature.rewards.navigator.RewardsNavigator
import com.b21.feature.rewards.presentation.rewards.promoted.PromotedRewardsView.UserIntent
import com.b21.feature.rewards.presentation.rewards.promoted.RewardsScreen.DASHBOARD
import com.b21.feature.rewards.presentation.rewards.promoted.RewardsScreen.SUPERLINKS
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class PromotedRewardsPresenter(
  private val view: PromotedRewardsView,
  private val inNavigator: RewardsNavigator,
  private val rewardsDashboardEventManager: RewardsDashboardEventManager
) : DefaultLifecycleObserver {

  /**
   * This order is the list the view builds its pager adapter and tabs from.
   */
  private val screens = listOf(
    DASHBOARD,
    SUPERLINKS
  )

  private val disposables = CompositeDisposable()

  override fun onStart(owner: LifecycleOwner) {
    // This runs on every start, so the view's adapter and tabs are rebuilt each time the screen
    // returns to the foreground.
    view.setScreensToTabLayout(screens)
    disposables.add(
      Observable.wrap(view.getWishes()).subscribe(
        {
          when (it) {
            is UserIntent.Info -> {
              inNavigator.openInfo(true)
            }
            is UserIntent.Tab -> when (it.screen) {
              DASHBOARD -> {
                rewardsDashboardEventManager.onDashboardSelected()
              }
              SUPERLINKS -> {
                rewardsDashboardEventManager.onSuperlinksSelected()
              }
            }
          }.exhaustive
        },
        { throw RuntimeException(it) },
        { throw RuntimeException() }
      )
    )
  }

  override fun onStop(owner: LifecycleOwner) {
    // Cleared rather than disposed so that the next onStart can subscribe again
    disposables.clear()
  }
}
