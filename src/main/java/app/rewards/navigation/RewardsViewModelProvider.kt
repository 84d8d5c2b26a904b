/*
 * Turns a BaseActivity into a RewardsOutNavigator by passing it to the given builder's
 * withActivity; the class keeps no state.
 */
package app.rewards.navigation

import base.BaseActivity
import app.rewards.component.RewardsOutNavigator

class RewardsViewModelProvider {

    companion object {
        fun createViewModel(
            activity: BaseActivity,
            factory: RewardsOutNavigator.NavigatorBuilder
        ): RewardsOutNavigator {
            return factory.withActivity(activity)
        }
    }
}
