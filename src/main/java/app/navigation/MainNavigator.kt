/*
 * Opens main app destinations from a plain Context. Each method builds a MainActivity intent,
 * either with a tab or with a navigation key or view factory, and launch starts it in a new task.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.profile.closet.ClosetScreen
import app.push.inject.OutNavigator
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.post.UserlinesView2
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationLayout
import com.zenrizo.clean.presentation.profile.user.profile.ProfileKey

class MainNavigator(private val context: Context) : OutNavigator {

    private fun launch(newIntent: Intent) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the Context need not be an Activity, and
        // starting an activity from a non-Activity context without it throws.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(newIntent)
    }

    override fun openFeed() {
        launch(MainActivity.newIntent(context, null))
    }

    override fun openAccountManager() = launch(MainActivity.newIntent(context, MainActivity.Tab.MyProfile))

    override fun openNotifications() {
        launch(
            MainActivity.newNavigationIntent(
                context,
                InAppNotificationLayout.ViewFactory()
            )
        )
    }

    override fun closet(closetId: String) {
        // The third key argument is true only when closetId is exactly "all". For example, "all"
        // gives true, while "All" or "all " give false.
        launch(
            MainActivity.newNavigationIntent(
                context,
                ClosetScreen.ClosetKey(closetId, null, closetId == "all")
            )
        )
    }

    /**
     * comment and post build the same PostKey, so both open the same post screen.
     */
    override fun comment(postId: String) {
        launch(MainActivity.newNavigationIntent(context, UserlinesView2.PostKey(postId)))
    }

    override fun post(postId: String) {
        launch(MainActivity.newNavigationIntent(context, UserlinesView2.PostKey(postId)))
    }

    override fun profile(username: String) {
        launch(MainActivity.newNavigationIntent(context, ProfileKey(username)))
    }

}
