/*
 * Signs in through Session, opens MainActivity's drawer and follows each settings entry to the
 * screen it starts, on a tall screen so every entry is laid out. The drawer helper clears the
 * recorded started activities, so the next intent read comes from the click being tested. start
 * then builds that activity from the intent's component, and the test works on the new screen. The
 * results are checked against the screen, popups, dialogs, shared preferences and the backend
 * store's access and device tokens.
 */
package com.zenrizo.clean.presentation.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.b21.feature.welcome.presentation.tutorial.WelcomeTutorialActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.iid.FirebaseInstanceId
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.BasicFragmentActivity
import com.zenrizo.clean.presentation.base.control.InputBox
import com.zenrizo.clean.presentation.login.signin.remembered.SignInUserDataActivity
import com.zenrizo.withRxErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings drawer of the main screen, as a signed-in user opens it, and the jobs it leads to. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SettingsDrawerJobTest {
    /**
     * The Robolectric application, used for strings, preferences and the activities it recorded as
     * started.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Depth-first collection of shown TextView texts; into carries the list through the recursion.
     */
    private fun texts(view: View, into: MutableList<String> = ArrayList()): MutableList<String> {
        if (view is TextView && view.isShown) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** Clicks the view that shows this text (or its clickable parent). */
    private fun click(root: View, text: String) {
        // Depth-first search for the first TextView whose whole text equals the given text; hidden
        // views are searched as well.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Fails with a NullPointerException when no view has the text.
        var item = find(root)!!
        // Climbs from the text to the nearest ancestor with a click listener, because rows often
        // handle the click and not the label. It fails with a ClassCastException if it climbs past
        // the root view.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        HostRunner.settle()
    }

    /** The main screen after sign-in, as the sign-in screen starts it; returns its drawer. */
    private fun drawer(username: String = "alice", password: String = "correct-horse-1"): View {
        // signIn gives the intent the sign-in screen starts, so the main screen starts in the same
        // state as after a real sign-in.
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn(username, password)).setup().get()
        HostRunner.settle()
        val container = main.findViewById<ViewGroup>(R.id.drawer_container)!!
        // Opens without animation so the drawer is laid out once settle returns.
        main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)!!.openDrawer(container, false)
        HostRunner.settle()
        // Drops what MainActivity started during setup, so the next recorded start comes from the
        // drawer click.
        shadowOf(app).clearNextStartedActivities()
        // The drawer's content view is the container's first child.
        return container.getChildAt(0)
    }

    /**
     * Builds whatever activity the intent names, by its class name, and settles it.
     */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { HostRunner.settle() }
    }

    @Test
    fun theDrawerListsTheSettingsAndOpensTheLicences() {
        val drawer = drawer()
        // Checks that the main entries are present, not their order.
        assertTrue(texts(drawer).containsAll(listOf("Rewards info", "Edit profile", "Home", "Logout")))
        // The entry labelled "Home" is expected to start the open-source licences screen.
        click(drawer, "Home")
        val licences = start(shadowOf(app).nextStartedActivity)
        assertEquals(OssLicensesMenuActivity::class.java, licences.javaClass)
        assertTrue(texts(licences.window.decorView).contains("RxJava"))
    }

    @Test
    fun linkedAccountsUnlinksFacebook() {
        click(drawer(), "Inbox")
        val screen = start(shadowOf(app).nextStartedActivity).window.decorView
        click(screen, app.getString(R.string.unlinkAccount, "Alice M."))
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        assertTrue(texts(screen).contains(app.getString(R.string.facebookNotLinked)))
    }

    @Test
    fun changePasswordRefusesAWrongOneAndTheNewOneSignsIn() {
        val drawer = drawer("bruno", "bruno-pass-22")
        click(drawer, app.getString(R.string.explore))
        val screen = start(shadowOf(app).nextStartedActivity).window.decorView
        // Fills the three password fields, saves, and returns the texts of the latest popup, where
        // validation errors show.
        fun save(current: String, new: String, confirm: String): List<String> {
            screen.findViewById<InputBox>(R.id.currentPassword)!!.setText(current)
            screen.findViewById<InputBox>(R.id.newPassword)!!.setText(new)
            screen.findViewById<InputBox>(R.id.confirmPassword)!!.setText(confirm)
            click(screen, "Save")
            return texts(shadowOf(app).latestPopupWindow.contentView)
        }
        assertTrue(screen.findViewById<View>(R.id.currentPassword)!!.isShown)
        // A wrong current password is caught before the two new passwords are compared.
        assertEquals(listOf(app.getString(R.string.wrongPasswordError)), save("not-my-pass", "Velvet-Lantern-77", "Velvet-Lantern-77"))
        assertEquals(listOf(app.getString(R.string.dontMatchError)), save("bruno-pass-22", "Velvet-Lantern-77", "Velvet-Lantern-78"))
        // A valid change shows a confirmation dialog, not a popup.
        save("bruno-pass-22", "Velvet-Lantern-77", "Velvet-Lantern-77")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.passwordChangedMessage)))
        click(drawer, app.getString(R.string.logout))
        // Clears the starts recorded by logout so the sign-ins that follow are checked on their
        // own.
        shadowOf(app).clearNextStartedActivities()
        // After the change, the old password is refused and signIn returns null.
        assertNull(Session.signIn("bruno", "bruno-pass-22"))
        assertEquals(MainActivity::class.java.name, Session.signIn("bruno", "Velvet-Lantern-77")!!.component!!.className)
    }

    @Test
    fun changePasswordWithoutAnEmailOffersToEditTheProfile() {
        // Removing bruno's email in the backend store before sign-in makes the password screen
        // offer to edit the profile.
        backendstub.Held.user("bruno").email = null
        click(drawer("bruno", "bruno-pass-22"), app.getString(R.string.explore))
        start(shadowOf(app).nextStartedActivity)
        click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.editProfile))
        // Compares only the fragment selector extra that marks the edit-profile screen.
        assertEquals(BasicFragmentActivity.newEditProfileIntent(app).extras!!.getInt("extra_fragment"),
            shadowOf(app).nextStartedActivity.getIntExtra("extra_fragment", -1))
    }

    @Test
    fun logOutKeepsTheRememberedUserAndEndsTheSessionOnTheBackend() {
        val drawer = drawer()
        val store = backendstub.Backend.store()
        val device = FirebaseInstanceId.getInstance().instanceId.result!!.token
        // Waits until this device's push token is registered, so its removal on logout is checked
        // and not a registration that never happened.
        until { store.deviceTokens.containsKey(device) }
        click(drawer, "Logout")
        val welcome = start(shadowOf(app).nextStartedActivity)
        assertEquals(WelcomeTutorialActivity::class.java, welcome.javaClass)
        welcome.findViewById<View>(R.id.signInButton)!!.performClick()
        HostRunner.settle()
        // After logout the sign-in button leads to the remembered-user screen, which shows that
        // logout kept the stored user.
        val remembered = start(shadowOf(app).nextStartedActivity)
        assertEquals(SignInUserDataActivity::class.java, remembered.javaClass)
        assertEquals("alice", remembered.findViewById<TextView>(R.id.username_text_view)!!.text.toString())
        // Backend cleanup can finish after the screens change, so the test waits for the access
        // token of user id 1 and the device token to disappear.
        until { !store.accessTokens.containsValue(1L) && !store.deviceTokens.containsKey(device) }
        assertFalse(store.accessTokens.containsValue(1L))
        assertFalse(store.deviceTokens.containsKey(device))
    }

    @Test
    fun logOutWithTheBackendOutOfReachStillSignsOut() {
        val drawer = drawer()
        // With the backend down, logout must still end the session locally.
        backendstub.Backend.stop()
        click(drawer, "Logout")
        assertEquals(WelcomeTutorialActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A fresh MainActivity with no session should go straight to the welcome tutorial.
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(WelcomeTutorialActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountForgetsTheRememberedUser() {
        withRxErrors { errors ->
            click(drawer("carla", "carla-pass-33"), "Edit profile")
            start(shadowOf(app).nextStartedActivity).findViewById<View>(R.id.edit_your_profile_tv)!!.performClick()
            // Account deletion asks for confirmation twice; each positive button is pressed and
            // then settled.
            repeat(2) {
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                HostRunner.settle()
            }
            assertEquals(WelcomeTutorialActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Deleting the account empties the "previous_user" preferences, so no user is
            // remembered afterwards.
            assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("previous_user", 0).all)
            assertEquals(listOf<Throwable>(), errors)
            assertNull(Session.signIn("carla", "carla-pass-33"))
        }
    }

    /**
     * Runs up to 100 settle rounds and returns quietly when time runs out; the assertions after it
     * report any failure.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 100) if (done()) return else HostRunner.settle()
    }
}
