/*
 * Lets the rewards component open FAQs through a Navigator. withActivity must be called first to
 * bind a navigator to the AppCompatActivity.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.rewards.component.RewardsOutNavigator

/**
 * Implements RewardsOutNavigator. showFaqs hands its flag to navigator.showFaqs.
 */
class SettingsNavigator(private val navigator: Navigator) : RewardsOutNavigator {

    override fun showFaqs(fromRewards: Boolean) = navigator.showFaqs(fromRewards)

    class Factory(private val factory: Navigator.NavigatorFactory) : RewardsOutNavigator.NavigatorBuilder {

        override fun withActivity(activity: AppCompatActivity): RewardsOutNavigator {
            return SettingsNavigator(factory.createNavigator(activity))
        }

    }
}
