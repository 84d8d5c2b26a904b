/*
 * Covers sign-in with e-mail or user name. Session.signIn returns the intent started next, which
 * must open a MainActivity that stays open. A wrong password typed on SignInActivity must show the
 * invalid-credentials text in the banner, start nothing, and make a freshly opened MainActivity
 * finish.
 */
package com.zenrizo.clean.presentation.login.signin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.control.InputBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in with e-mail or user name: the sign-in screen, its feature and the token endpoint. */
@RunWith(HostRunner::class)
class SignInJobTest {

    @Test
    fun theRightPasswordOpensTheMainScreenForTheSignedInUser() {
        // The !! fails the test if signIn returns null.
        val next = Session.signIn("alice", "correct-horse-1")!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A signed-in user stays on the main screen instead of being sent to the welcome screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).create().get()
        assertFalse(main.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheInvalidCredentialsErrorAndStaysSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        screen.findViewById<InputBox>(R.id.signInEmailEditText)!!.setText("alice")
        screen.findViewById<InputBox>(R.id.signInPasswordEditText)!!.setText("wrong-password")
        // Settle runs after typing, so both fields have reached the screen before the login tap.
        HostRunner.settle()
        screen.findViewById<View>(R.id.signInButtonLogin)!!.performClick()
        HostRunner.settle()
        val banner = screen.findViewById<View>(R.id.banner)!!
        val texts = ArrayList<String>()
        // Gathers the text of every TextView under the banner, at any depth.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(banner)
        assertTrue(texts.contains(app.getString(R.string.sign_in_error_invalid_credentials)))
        assertNull(shadowOf(app).nextStartedActivity)
        // A MainActivity built with no intent finishes during create when no session is held. The
        // test uses this to show the failed attempt stored no sign-in.
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).create().get().isFinishing)
    }
}
