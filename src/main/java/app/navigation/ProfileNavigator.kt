package app.navigation

import app.analytics2.EventSource
import app.facebookfriends.inject.ShareDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Routes ShareDialog.show to the profile screen, passing the username and event source through
 * unchanged.
 */
class ProfileNavigator(private val navigator: Navigator) : ShareDialog {
    override fun openProfile(username: String, source: EventSource) {
        navigator.showProfile(username, source)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : ShareDialog.Factory {
        override fun create(activity: AppCompatActivity): ShareDialog {
            return ProfileNavigator(factory.createNavigator(activity))
        }
    }
}
