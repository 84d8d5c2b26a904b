/*
 * Runs profile flows end to end under Robolectric through HostRunner: viewing, following, the
 * follow lists, reporting, editing and Facebook friends. Each step is settled through open and
 * click, so backend calls and rendering finish before the next check. Results are read from the
 * screen and from Held, whose stored users, follows and reports show what reached the backend.
 * withRxErrors collects otherwise unhandled Rx errors, and those tests expect the list to stay
 * empty.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import backendstub.Held
import java.io.File
import com.b21.feature.cropimage.presentation.CroppingActivity
import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.base.BasicFragmentActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A user's profile, following, the follow lists, reporting, editing the own profile and Facebook friends. */
@RunWith(HostRunner::class)
class ProfileJobTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity through setup, then settles so its first load has finished before it is
     * returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { HostRunner.settle() }

    /**
     * Settles after the click so what the click started has completed.
     */
    private fun click(view: View) = view.performClick().also { HostRunner.settle() }

    /**
     * Throws if the id is missing under root, so a missing view fails the test.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads only the rows currently laid out, and skips any row without a username view, such as
     * headers.
     */
    private fun usernames(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.username)?.text?.toString() }

    /**
     * Checks the backend's stored follow set for the user ids, not what the screen shows.
     */
    private fun follows(who: String, whom: String) = Held.user(who).follows.contains(Held.user(whom).id)

    @Test
    fun theProfileTabShowsTheSignedInUsersProfile() {
        // signIn returns the intent that the sign-in screen would start, and the test opens
        // MainActivity with it.
        val main = open(MainActivity::class.java, Session.signIn()!!)
        click(main.findViewById(R.id.navigation_profile)!!)
        val screen = main.findViewById<View>(R.id.screen)!!
        assertEquals("alice", text(screen, R.id.title))
        assertEquals("Alice Martin", text(screen, R.id.name))
        assertEquals("3", text(screen, R.id.follows_count))
    }

    @Test
    fun aBrandsOwnProfileTabShowsItsTwoTabsWithIconsAndItsControlPanel() {
        // Signs in as the brand account and collects unhandled Rx errors, so a failure in the
        // control panel or tab setup also fails the test.
        withRxErrors { errors ->
            val main = open(MainActivity::class.java, Session.signIn("northwind", "northwind-pass-44")!!)
            click(main.findViewById(R.id.navigation_profile)!!)
            val screen = main.findViewById<View>(R.id.screen)!!
            assertEquals("northwind", text(screen, R.id.title))
            val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)!!
            assertEquals(2, tabs.tabCount)
            assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.icon != null })
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.controlPanel)!!.visibility)
            assertEquals(listOf<Throwable>(), errors)
        }
    }

    @Test
    fun anotherUsersProfileShowsThemAndFollowsThem() {
        Session.signIn()
        // Opens MainActivity straight on the user "dani" while signed in as the default user,
        // alice.
        val main = open(MainActivity::class.java, MainActivity.newUserNavigationIntent(app, "dani"))
        assertEquals("dani", text(main.findViewById(R.id.screen)!!, R.id.title))
        click(main.findViewById(R.id.action_follow)!!)
        assertTrue(follows("alice", "dani"))
    }

    @Test
    fun reportingAUserFromTheirProfileMenuReachesTheBackend() {
        Session.signIn()
        val main = open(MainActivity::class.java, MainActivity.newUserNavigationIntent(app, "dani"))
        // Triggers the report action through the toolbar menu, then confirms the dialog it opens.
        main.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_report, 0)
        HostRunner.settle()
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(Held.user("dani").id, Held.reports().single()["user_id"])
        // Reporting should not show a toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFollowingListShowsTheFollowedUsersAndFollowsASuggestedOne() {
        Session.signIn()
        val main = open(MainActivity::class.java, MainActivity.newIntent(app, MainActivity.Tab.MyProfile))
        click(main.findViewById(R.id.follows_button)!!)
        val list = main.findViewById<RecyclerView>(R.id.list)!!
        // Only the first three rows are checked; rows after them may hold other entries.
        assertEquals(listOf("dani", "bruno", "carla"), usernames(list).take(3))
        click(list.getChildAt(1).findViewById(R.id.followButton)!!)
        assertTrue(follows("alice", "dani"))
    }

    @Test
    fun theFollowersListShowsTheFollowersAndUnfollowsOne() {
        Session.signIn()
        val main = open(MainActivity::class.java, MainActivity.newIntent(app, MainActivity.Tab.MyProfile))
        click(main.findViewById(R.id.followers_button)!!)
        val list = main.findViewById<RecyclerView>(R.id.user_list)!!
        assertEquals(listOf("bruno", "carla", "dani"), usernames(list))
        // The first row is bruno; tapping its button should remove bruno from alice's stored
        // follows.
        click(list.getChildAt(0).findViewById(R.id.followButton)!!)
        assertFalse(follows("alice", "bruno"))
    }

    @Test
    fun editingTheProfileSavesTheNewNameAndBio() {
        Session.signIn()
        val edit = open(BasicFragmentActivity::class.java, BasicFragmentActivity.newEditProfileIntent(app))
        // These fields are the name and bio, going by the assertions on name and description.
        edit.findViewById<EditText>(R.id.et_username)!!.setText("Alice M. Martin")
        edit.findViewById<EditText>(R.id.et_bio)!!.setText("Vintage only")
        edit.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_save, 0)
        HostRunner.settle()
        assertEquals("Alice M. Martin", Held.user("alice").name)
        assertEquals("Vintage only", Held.user("alice").description)
    }

    @Test
    fun aPickedPhotoIsCroppedAndUploadedAsTheProfilePicture() {
        Session.signIn()
        val edit = open(BasicFragmentActivity::class.java, BasicFragmentActivity.newEditProfileIntent(app))
        // Clears earlier recorded starts so the next one read is the picker opened by the avatar
        // tap.
        shadowOf(app).clearNextStartedActivities()
        click(edit.findViewById(R.id.iv_avatar)!!)
        val pick = shadowOf(app).nextStartedActivity!!
        val photo = File(app.cacheDir, "picked.jpg")
        // Writes a 20x20 JPEG for the picker result to point at.
        photo.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Hands the picked file back to the edit screen as the picker's result, which should start
        // cropping.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        HostRunner.settle()
        val cropIntent = shadowOf(app).nextStartedActivity!!
        val crop = open(CroppingActivity::class.java, cropIntent)
        click(crop.findViewById(R.id.nextButton)!!)
        // Returns the crop screen's own result code and data to the edit screen, which uploads the
        // picture.
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        HostRunner.settle()
        // The uploaded picture's stored path starts with this prefix.
        assertTrue(Held.user("alice").picture.startsWith("media/u1-"))
    }

    @Test
    fun facebookFriendsAreListedAndFollowed() {
        Session.signIn()
        val friends = open(FacebookFriendsActivity::class.java, FacebookFriendsActivity.createIntent(app))
        val list = friends.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(listOf("bruno", "dani"), usernames(list))
        click(list.getChildAt(1).findViewById(R.id.follow)!!)
        assertTrue(follows("alice", "dani"))
    }
}
