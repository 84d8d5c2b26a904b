/*
 * Drives the share sheet end to end under HostRunner. Each test signs in through Session, opens a
 * screen with Robolectric and calls HostRunner.settle after every action that may reach the
 * backend, then finds the ShareFragment and clicks one of its options. The first test reads its
 * result from the system clipboard. The second takes the chooser Intent that Robolectric records
 * as the next started activity and unwraps the send Intent inside it. Expected texts are formatted
 * from the app's own string resources, so a change of wording there does not break the assertions.
 */
package com.b21.feature.share.presentation.share

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user shares from the share sheet: a product's link copied, her own post sent to other apps. */
@RunWith(HostRunner::class)
class ShareJobTest {

    @Test
    fun shareProductCopiesItsLink() {
        // Signs in first, so the product screen below is built for a signed-in user; the returned
        // Intent is not needed here.
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Opens the product screen for id "100", the same id that the expected share text is
        // formatted with below.
        val screen = Robolectric.buildActivity(TagDetailActivity::class.java, TagDetailActivity.newIntent(app, "100", null))
            .setup().visible().get()
        // Lets the product load from the backend before the toolbar menu is searched.
        HostRunner.settle()
        // Walks the whole view tree depth-first, a parent before its children, and returns every
        // Toolbar in that order.
        fun toolbars(v: View): List<Toolbar> =
            (if (v is Toolbar) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) } else emptyList())
        // Fires the share item of the first toolbar that has menu items, as a tap would; first
        // throws NoSuchElementException if no toolbar has a menu yet.
        toolbars(screen.window.decorView).first { it.menu.size() > 0 }.menu.performIdentifierAction(com.zenrizo.R.id.share, 0)
        HostRunner.settle()
        // single fails the test if the share action opened no ShareFragment or more than one.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        sheet.requireView().findViewById<View>(sharemodule.R.id.copyLink)!!.performClick()
        HostRunner.settle()

        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The clipboard's first item must be the product share text formatted with the same id
        // "100".
        assertEquals(app.getString(sharemodule.R.string.product_share_text, "100"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun sharingOnesOwnPostToOtherAppsSendsTheOwnPostText() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        // The Following page holds alice's own post 200.
        val following = main.findViewById<ViewGroup>(com.zenrizo.R.id.viewPager)!!.findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
        val list = following.findViewById<RecyclerView>(com.zenrizo.R.id.recyclerView)!!
        val post = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            HostRunner.settle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf {
                it.findViewById<TextView>(com.zenrizo.R.id.caption_text_view)?.text?.contains("Linen season") == true
            }
        }
        post.findViewById<View>(com.zenrizo.R.id.share)!!.performClick()
        HostRunner.settle()
        val sheet = main.supportFragmentManager.findFragmentByTag("share_dialog") as ShareFragment
        sheet.requireView().findViewById<View>(sharemodule.R.id.OtherApps)!!.performClick()

        val chooser = (1..10).firstNotNullOf { HostRunner.settle(); shadowOf(app).nextStartedActivity }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(com.zenrizo.R.string.POST_SHARE_TEXT_OWN, "https://www.shop.example/p/200"), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
