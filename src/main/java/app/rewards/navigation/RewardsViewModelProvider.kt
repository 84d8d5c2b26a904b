package app.rewards.navigation

import base.BaseActivity
import app.rewards.component.RewardsScreen

class RewardsViewModelProvider {

    companion object {
        fun createViewModel(
            activity: BaseActivity,
            factory: RewardsScreen.ScreenBuilder
        ): RewardsScreen {
            // Returns whatever the builder's withActivity gives for this activity.
            return factory.withActivity(activity)
        }
    }
}
