/*
 * Factory creates a new Navigator for each activity it is given, and that navigator is the only
 * state each instance holds.
 */
package app.navigation

import app.analytics2.EventSource
import app.facebookfriends.inject.FacebookFriendsNavigator
import androidx.appcompat.app.AppCompatActivity

/**
 * Routes FacebookFriendsNavigator.openProfile to the profile screen, passing the username and
 * event source through unchanged.
 */
class ProfileNavigator(private val navigator: Navigator) : FacebookFriendsNavigator {
    override fun openProfile(username: String, source: EventSource) {
        navigator.showProfile(username, source)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : FacebookFriendsNavigator.Factory {
        override fun create(activity: AppCompatActivity): FacebookFriendsNavigator {
            return ProfileNavigator(factory.createNavigator(activity))
        }
    }
}
