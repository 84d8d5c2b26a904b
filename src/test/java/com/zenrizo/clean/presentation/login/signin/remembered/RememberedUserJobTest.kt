/*
 * Signs in once through Session, then goes from the welcome screen's Sign in to
 * SignInUserDataActivity. That screen must show the stored user name and start MainActivity after
 * the right password is typed. The same intent then builds a second screen, whose
 * use-another-account button must open SignInActivity, empty the previous_user preferences and
 * raise no Rx error.
 */
package com.zenrizo.clean.presentation.login.signin.remembered

import android.view.View
import android.widget.TextView
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.signin.SignInActivity
import com.zenrizo.withRxErrors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remembered-user screen: after a sign-in, the welcome screen's "Sign in" asks the same user for the password alone. */
@RunWith(HostRunner::class)
class RememberedUserJobTest {

    @Test
    fun theRememberedUserSignsInWithThePassword() {
        val app = RuntimeEnvironment.getApplication()
        // In this test, this earlier sign-in is what sends the welcome screen's Sign in to the
        // remembered-user screen.
        Session.signIn("alice", "correct-horse-1")
        val welcome = Robolectric.buildActivity(WelcomeTutorialActivity::class.java, WelcomeTutorialActivity.createIntent(app)).setup().get()
        welcome.findViewById<View>(R.id.signInButton)!!.performClick()
        HostRunner.settle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SignInUserDataActivity::class.java.name, next.component!!.className)
        // Settle runs after setup, so the screen has loaded the stored user before the name is
        // read.
        val screen = Robolectric.buildActivity(SignInUserDataActivity::class.java, next).setup().get()
        HostRunner.settle()
        assertEquals("alice", screen.findViewById<TextView>(R.id.username_text_view)!!.text.toString())
        screen.findViewById<InputBox>(R.id.password_edit_text)!!.setText("correct-horse-1")
        HostRunner.settle()
        screen.findViewById<View>(R.id.signin_button)!!.performClick()
        HostRunner.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // withRxErrors wraps only the second screen, so its error list covers switching to another
        // account.
        withRxErrors { errors ->
            val again = Robolectric.buildActivity(SignInUserDataActivity::class.java, next).setup().get()
            HostRunner.settle()
            again.findViewById<View>(R.id.use_another_account_button)!!.performClick()
            HostRunner.settle()
            assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Mode 0 is MODE_PRIVATE. An empty map means every stored key was removed.
            assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("previous_user", 0).all)
            assertEquals(listOf<Throwable>(), errors)
        }
    }
}
