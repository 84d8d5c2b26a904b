/*
 * Opens the in-app notifications screen in BasicScreenActivity from its ViewFactory as a signed-in
 * user. After letting loading settle, it gathers the text of every shown TextView. It then checks
 * for a sale notification and a comment notification that names carla and includes her comment
 * text.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.HostRunner
import com.zenrizo.Session
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The in-app notifications list, opened with the key the navigators push. */
@RunWith(HostRunner::class)
class InAppNotificationsJobTest {

    @Test
    fun theListShowsTheUsersNotifications() {
        // The list loads the signed-in user's notifications, so a session must exist before the
        // activity is built.
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(BasicScreenActivity::class.java,
            BasicScreenActivity.newIntent(app, InAppNotificationLayout.ViewFactory())).setup().get()
        HostRunner.settle()
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view is TextView && view.isShown) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        // startsWith and contains are used because each row's text can hold more than the checked
        // phrase.
        assertTrue(texts.any { it.startsWith("Your first superlink sale is confirmed") })
        assertTrue(texts.any { it.contains("carla") && it.contains("Love this shirt!") })
    }
}
