package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.controlpanel.di.ControlPanelNavigator

/**
 * Maps the ControlPanelNavigator interface onto Navigator by forwarding the post id.
 */
class PostNavigator(private val navigator: Navigator) : ControlPanelNavigator {

    override fun post(id: String) {
        navigator.showPost(id)
    }

    /**
     * Builds a navigator per activity, tying each ControlPanelNavigator to the activity it was created for.
     */
    class Factory(private val factory: Navigator.NavigatorFactory) : ControlPanelNavigator.ControlPanelNavigatorFactory {
        override fun create(activity: AppCompatActivity): ControlPanelNavigator {
            return PostNavigator(factory.createNavigator(activity))
        }
    }
}
