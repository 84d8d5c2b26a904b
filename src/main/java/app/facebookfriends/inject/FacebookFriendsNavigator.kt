package app.facebookfriends.inject

import app.analytics2.EventSource
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens a friend's profile from the Facebook friends list; one is made per activity by [Factory].
 */
interface FacebookFriendsNavigator {
    fun openProfile(username: String, source: EventSource)

    interface Factory {
        fun create(activity: AppCompatActivity): FacebookFriendsNavigator
    }
}
