package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.rewards.component.RewardsScreen

/**
 * Implements RewardsScreen. setLoading hands its flag to navigator.setNotifications.
 */
class SettingsNavigator(private val navigator: Navigator) : RewardsScreen {

    override fun setLoading(canRefresh: Boolean) = navigator.setNotifications(canRefresh)

    class Factory(private val factory: Navigator.NavigatorFactory) : RewardsScreen.ScreenBuilder {

        override fun withActivity(activity: AppCompatActivity): RewardsScreen {
            // A new navigator is created for each activity.
            return SettingsNavigator(factory.createNavigator(activity))
        }

    }
}
