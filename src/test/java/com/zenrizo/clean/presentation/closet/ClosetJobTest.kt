/*
 * Drives the signed-in main screen with Robolectric and reads the outcome back from Held, covering
 * a closet's rename, saving a post's tag from the closet picker, creating a closet from that
 * picker, and the wishlist tab. The helpers chain: profile signs in and opens a tab, summer taps
 * the Summer row, and saveSheet opens the first post and long-presses Save to reach the fragment
 * tagged add_to_closet. Each tap goes through click, so settle runs before the next view lookup.
 */
package com.zenrizo.clean.presentation.closet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backendstub.Held
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile's closets (open, rename, save a tag into one, create one) and the wishlist. */
@RunWith(HostRunner::class)
class ClosetJobTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun profile(tab: MainActivity.Tab): MainActivity {
        Session.signIn()
        // clearNextStartedActivities drops the activities started while the screen came up. Later
        // nextStartedActivity calls then see only what a test's own taps start.
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, tab)).setup().get()
            .also { HostRunner.settle(); shadowOf(app).clearNextStartedActivities() }
    }

    /**
     * Returns only the children the RecyclerView has laid out, so a row outside the laid-out area
     * is not found.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Throws NoSuchElementException when no laid-out row shows that text under that id.
     */
    private fun row(list: RecyclerView, id: Int, text: String) = rows(list).first { it.findViewById<TextView>(id)?.text == text }

    private fun click(view: View) = view.performClick().also { HostRunner.settle() }

    /**
     * Looks the closet up in Held by title, so the lookup fails if a rename or create never
     * reached the backend data.
     */
    private fun closet(title: String) = Held.closets().first { it.title == title }

    /** Opens the closet "Summer" from the profile's closets tab. */
    private fun summer(): MainActivity = profile(MainActivity.Tab.MyProfileClosets).also {
        click(row(it.findViewById(R.id.closets)!!, R.id.closetTitle, "Summer"))
    }

    /** The closet picker of the first post of "Summer" (post 200, tag 300), opened by a long press on Save. */
    private fun saveSheet(): DialogFragment {
        val main = summer()
        // Taps the first post row, then finds newSave on the activity rather than inside that row.
        click(main.findViewById<RecyclerView>(R.id.posts)!!.getChildAt(0))
        main.findViewById<View>(R.id.newSave)!!.performLongClick()
        HostRunner.settle()
        // A missing picker shows up as a failing cast, because findFragmentByTag then returns
        // null.
        return (main as FragmentActivity).supportFragmentManager.findFragmentByTag("add_to_closet") as DialogFragment
    }

    @Test
    fun aClosetOpensFromTheProfileAndIsRenamed() {
        val main = summer()
        // Looked up under the screen view rather than the whole activity, so a toolbar with the
        // same id elsewhere is not picked.
        val toolbar = main.findViewById<View>(R.id.screen)!!.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("Summer", toolbar.title)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.posts)!!.childCount)
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        HostRunner.settle()
        main.findViewById<EditText>(R.id.edit_title)!!.setText("Summer 25")
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        HostRunner.settle()
        assertEquals("Summer 25", toolbar.title)
        // Each save reads post/tag, as the saveSheet note describes. The rename leaves the saves
        // and their order unchanged.
        assertEquals(listOf("202/304", "200/300"), closet("Summer 25").saves)
    }

    @Test
    fun aTagIsSavedIntoAnExistingCloset() {
        val sheet = saveSheet()
        click(row(sheet.requireView().findViewById(R.id.recyclerview)!!, R.id.title, "Wish I had"))
        // The tag of post 200 is added after the save the closet already held.
        assertEquals(listOf("201/303", "200/300"), closet("Wish I had").saves)
    }

    @Test
    fun aNewClosetIsCreatedWithTheTag() {
        click(saveSheet().requireView().findViewById(R.id.create_closet_container)!!)
        // The picker's create row starts ClosetActivity, which is built here from the intent that
        // the tap recorded.
        val create = Robolectric.buildActivity(ClosetActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.editTitle)!!.setText("Weekend")
        create.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.done, 0)
        HostRunner.settle()
        assertEquals(listOf("200/300"), closet("Weekend").saves)
        // isFinishing shows the create screen closed itself after done.
        assertTrue(create.isFinishing)
    }

    @Test
    fun theWishlistTabShowsTheWishedProductsAndOpensOne() {
        val main = profile(MainActivity.Tab.MyProfileWishList)
        val list = main.findViewById<RecyclerView>(R.id.layout_profile_wishlist_recyclerview)!!
        val names = rows(list).mapNotNull { it.findViewById<TextView>(R.id.description)?.text?.toString() }
        assertEquals(listOf("Tan leather tote bag", "Midi wrap dress"), names)
        // The backend still holds both product ids after the tab is shown and before any tap.
        assertEquals(listOf(102L, 104L), Held.wishlist("alice").products)
        click(row(list, R.id.description, "Midi wrap dress"))
        // Drains every started activity, because the tap may start more than one and the product
        // screen need not come first.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == TagDetailActivity::class.java.name })
    }
}
