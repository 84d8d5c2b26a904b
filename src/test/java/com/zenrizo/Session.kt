package com.zenrizo

import android.content.Intent
import android.view.View
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.signin.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs a seeded user of the backend stand-in in through the app's sign-in screen, as a user does. */
object Session {

    /** Returns the Intent that the sign-in screen started next (the main screen once signed in). */
    fun signIn(username: String = "alice", password: String = "correct-horse-1"): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        screen.findViewById<InputBox>(R.id.signInEmailEditText)!!.setText(username)
        screen.findViewById<InputBox>(R.id.signInPasswordEditText)!!.setText(password)
        HostRunner.settle()
        screen.findViewById<View>(R.id.signInButtonLogin)!!.performClick()
        HostRunner.settle()
        return shadowOf(app).nextStartedActivity
    }
}
