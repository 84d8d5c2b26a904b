/*
 * Goes from the sign-in screen's forgot-password view to ForgotPasswordActivity, built from the
 * intent the tap recorded. It types an address, taps recover, and expects the latest dialog to
 * carry the password_recovered_email text. Settle runs after typing and again after the tap, so
 * the input and the backend reply are handled before the next step.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import android.view.View
import android.widget.TextView
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Forgot password: from the sign-in screen's link to the recovery mail that the backend sends. */
@RunWith(HostRunner::class)
class ForgotPasswordJobTest {

    @Test
    fun aKnownEmailIsToldThatTheMailIsOnItsWay() {
        val app = RuntimeEnvironment.getApplication()
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.createIntent(app)).setup().get()
        signIn.findViewById<View>(R.id.signInForgotPasswordView)!!.performClick()
        // The screen is built from the intent the tap recorded, not from its own createIntent.
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        screen.findViewById<InputBox>(R.id.email_input_field)!!.setText("alice@example.org")
        HostRunner.settle()
        screen.findViewById<View>(R.id.recover_password_button)!!.performClick()
        HostRunner.settle()
        // The message is compared with the resource string rather than literal text, so the check
        // does not depend on the wording.
        assertEquals(app.getString(R.string.password_recovered_email),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
