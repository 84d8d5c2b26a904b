/*
 * Taps the sign-in screen's Facebook button in two setups. In the first, the install's stored
 * Facebook user id is paired with a token on a held user, and MainActivity must start. In the
 * second, nothing is stored, and the banner must show the not-registered text while nothing
 * starts.
 */
package com.zenrizo.clean.presentation.login.signin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backendstub.Held
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.clean.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Log in with Facebook: the sign-in screen's Facebook button, the Facebook SDK's stand-in (which grants
 * this install's Facebook identity at once) and the backend's Facebook login.
 */
@RunWith(HostRunner::class)
class FacebookLoginJobTest {

    @Test
    fun aLinkedFacebookAccountOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // This install's Facebook identity, which alice linked to her account earlier.
        app.getSharedPreferences("com.facebook.stand_in", Context.MODE_PRIVATE).edit().putString("user_id", "alice-fb").commit()
        // Set before the screen is built, so the backend already holds the token when the button
        // is tapped.
        Held.user("alice").facebookToken = "fb-stand-in-alice-fb"
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        screen.findViewById<View>(R.id.socialButtonFacebook)!!.performClick()
        HostRunner.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFacebookAccountWithNoUserIsToldItIsNotRegistered() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        screen.findViewById<View>(R.id.socialButtonFacebook)!!.performClick()
        HostRunner.settle()
        val texts = ArrayList<String>()
        // Walks the banner depth-first and gathers the text of every TextView, so the check does
        // not depend on which child shows the message.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.findViewById(R.id.banner)!!)
        assertTrue(texts.contains(app.getString(R.string.sign_in_error_facebook_account_not_registered)))
        // Null means the failed login started no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
