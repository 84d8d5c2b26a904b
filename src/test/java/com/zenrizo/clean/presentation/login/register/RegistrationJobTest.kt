/*
 * Walks the registration screens with Robolectric, typing and tapping through each step, then
 * checks the user Held records, the activity started, or the dialog shown.
 * chooseBirthdayAndCountry is shared by the e-mail and Facebook paths and expects the screen to be
 * on the step that has ageButton. The local type and click helpers run settle after each action,
 * so the next view lookup sees the step that action led to.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.Held
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.trendfollow.NewFollowTrendingActivity
import com.zenrizo.withRxErrors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign up with e-mail: from the welcome screen's "Sign up" through every step to the backend's new user. */
@RunWith(HostRunner::class)
class RegistrationJobTest {

    @Test
    fun theStepsCreateTheUserAndLeadToTheUsersToFollow() {
        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(WelcomeTutorialActivity::class.java, WelcomeTutorialActivity.createIntent(app)).setup().get()
        welcome.findViewById<View>(R.id.signUpButton)!!.performClick()
        // RegistrationActivity is built from the intent the Sign up tap recorded, not from
        // createIntent.
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun type(id: Int, text: String) { screen.findViewById<InputBox>(id)!!.setText(text); HostRunner.settle() }
        fun click(id: Int) { screen.findViewById<View>(id)!!.performClick(); HostRunner.settle() }
        type(R.id.edittext_email, "newbie@example.com")
        type(R.id.edittext_password, "long-secret-77")
        // In every test here, the privacy box is ticked before the first sign-up button is tapped.
        click(R.id.privacy_opt_in)
        click(R.id.button_signup)
        type(R.id.signup_user_data_edit_text, "New Bie")
        click(R.id.signup_next_button)
        type(R.id.userInputEditText, "newbie")
        click(R.id.nextButton)
        click(R.id.femaleButton)
        // ::click refers to the local function, so each step inside the helper also settles.
        chooseBirthdayAndCountry(click = ::click)
        // The backend now holds the user; its styles to pick come next.
        val user = Held.user("newbie")
        // The gender and country checked here come from femaleButton and the first row of the
        // country list.
        assertEquals(listOf("New Bie", "newbie@example.com", "female", "AT"), listOf(user.name, user.email, user.gender, user.country))
        val styles = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Without measure and layout the list creates no child views and getChildAt returns null.
        // The 1000 by 3000 frame gives room for the first rows.
        styles.measure(0, 0); styles.layout(0, 0, 1000, 3000)
        // Taps the first three styles one after another.
        for (i in 0 until 3) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Each row gets a down and then an up at (5, 5), a point inside the row.
                styles.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
            }
            // Advancing the main looper by one second lets delayed work from each tap run before
            // the next row is touched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        click(R.id.nextButton)
        assertEquals(NewFollowTrendingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFacebookAccountThatIsAlreadyRegisteredIsToldToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        // This install's Facebook identity already belongs to alice.
        app.getSharedPreferences("com.facebook.stand_in", Context.MODE_PRIVATE).edit().putString("user_id", "alice-fb").commit()
        // Held is changed before the screen is built, so the backend already links that user to a
        // Facebook token when the sign-up is sent.
        Held.user("alice").facebookToken = "fb-stand-in-alice-fb"
        // The block asserts that the errors list from withRxErrors stays empty, so the refused
        // sign-up has to be handled rather than reach that list.
        withRxErrors { errors ->
            val screen = Robolectric.buildActivity(RegistrationActivity::class.java, RegistrationActivity.createIntent(app)).setup().get()
            fun click(id: Int) { screen.findViewById<View>(id)!!.performClick(); HostRunner.settle() }
            click(R.id.privacy_opt_in)
            click(R.id.buttonFacebookContainer)
            // After the Facebook button, the flow goes straight to the user-name field, without
            // the e-mail and name steps of the first test.
            screen.findViewById<InputBox>(R.id.userInputEditText)!!.setText("newbie")
            HostRunner.settle()
            click(R.id.nextButton)
            chooseBirthdayAndCountry(click = ::click)
            // The backend refuses the sign-up: the app tells the user to sign in instead and closes sign-up.
            assertEquals(listOf<Throwable>(), errors)
            // The cast is to the AppCompat AlertDialog, unlike the platform AlertDialog the
            // birthday picker uses.
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(R.string.facebook_account_exists), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            HostRunner.settle()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun theCountryPickerStaysOpenWhenTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated. Each lookup calls
        // controller.get() to reach the current instance.
        val controller = Robolectric.buildActivity(RegistrationActivity::class.java, RegistrationActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        fun click(id: Int) { controller.get().findViewById<View>(id)!!.performClick(); HostRunner.settle() }
        click(R.id.privacy_opt_in)
        click(R.id.buttonFacebookContainer)
        controller.get().findViewById<InputBox>(R.id.userInputEditText)!!.setText("newbie")
        HostRunner.settle()
        click(R.id.nextButton)
        // Opens the birthday dialog and accepts the date it offers, as chooseBirthdayAndCountry
        // does.
        click(R.id.ageButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HostRunner.settle()
        click(R.id.nextButton)
        click(R.id.countryButton)
        // recreate destroys the activity and builds it again, as a configuration change does.
        controller.recreate()
        HostRunner.settle()
        // The latest dialog has to be a country picker again after recreation, with items in its
        // list.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.countryList)!!.adapter!!.itemCount > 0)
    }

    /** Accepts the offered birthday and picks the first country, each followed by Next. */
    private fun chooseBirthdayAndCountry(click: (Int) -> Unit) {
        // Each dialog is found through getLatestDialog, so no other dialog may open between a tap
        // and its lookup.
        click(R.id.ageButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HostRunner.settle()
        click(R.id.nextButton)
        click(R.id.countryButton)
        val countries = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.countryList)!!
        // Lays out the country list as above so getChildAt(0) exists.
        countries.measure(0, 0); countries.layout(0, 0, 1000, 3000)
        countries.getChildAt(0).performClick()
        HostRunner.settle()
        click(R.id.nextButton)
    }
}
