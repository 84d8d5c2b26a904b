/*
 * Signs a user in, builds the main screen and checks the home feed's two pages and the actions a
 * user takes on a post: saving, reactions, comments, reporting and hashtags. home() stores the
 * activity in main, which page and screen read, so home() must run first. Assertions check the
 * shown views through texts and the backend's data through FeedHeld.
 */
package com.zenrizo.feed

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backendstub.FeedHeld
import com.google.android.material.tabs.TabLayout
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.activities.ReportPostActivity
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.clean.presentation.feed.FeedTabsAdapter
import com.zenrizo.clean.presentation.hashtags.HashtagFilterScreen
import feed.adapter.FeedItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen after sign-in: the home feed and what a user does on its posts. */
@RunWith(HostRunner::class)
class FeedJobTest {

    /**
     * Set by home(); page and screen throw if they read it before that.
     */
    private lateinit var main: MainActivity

    /** Signs alice in; the main screen the sign-in opens shows its For you page (the second tab). */
    private fun home(): View {
        main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        return page(1)
    }

    /**
     * Finds a feed page by a tag built from FeedTabsAdapter's canonical name and the position; for
     * example, position 0 is the Following page.
     */
    private fun page(position: Int): View = main.findViewById<ViewGroup>(R.id.viewPager)!!
        .findViewWithTag("${FeedTabsAdapter::class.java.canonicalName}.position: $position")

    /**
     * Returns the first child of the screen container, which the tests treat as the screen the
     * last navigation showed.
     */
    private fun screen(): View = main.findViewById<ViewGroup>(R.id.screen_container)!!.getChildAt(0)

    /**
     * Hidden views and their children are skipped, so only shown text is collected, in depth-first
     * order.
     */
    private fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    private val alice get() = FeedHeld.user("alice").id

    @Test
    fun theHomeFeedShowsFollowedUsersPostsAndServesNoAds() {
        val forYou = home()
        assertTrue(texts(forYou).contains("carla Wrap dress for a wedding #summer #wedding"))
        // Following: the posts of alice and of the users she follows (bruno, carla, northwind).
        val following = page(0)
        assertTrue(texts(following).contains("northwind New in: pleated trousers #northwind"))
        // The Following page must hold five POST rows and For you four, with no AD row on either;
        // each view type is used as an index into FeedItemType.values(), so it must match the
        // enum's order.
        for ((page, posts) in listOf(following to 5, forYou to 4)) {
            val adapter = page.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!
            val types = (0 until adapter.itemCount).map { FeedItemType.values()[adapter.getItemViewType(it)] }
            assertEquals(posts, types.count { it == FeedItemType.POST })
            assertFalse(types.contains(FeedItemType.AD))
        }
    }

    @Test
    fun savingALikedPostUnlikesItAndSavingAgainLikesIt() {
        val page = home()
        // The first newSave view on For you belongs to post 202, which the signed-in user starts
        // out liking; one click removes the like and a second click restores it.
        page.findViewById<View>(R.id.newSave)!!.performClick()
        HostRunner.settle()
        assertFalse(FeedHeld.post("202").likes.contains(alice))
        page.findViewById<View>(R.id.newSave)!!.performClick()
        HostRunner.settle()
        assertTrue(FeedHeld.post("202").likes.contains(alice))
    }

    @Test
    fun theReactionsShowWhoLikedThePost() {
        home().findViewById<View>(R.id.comments)!!.performClick()
        HostRunner.settle()
        val tabs = screen().findViewById<TabLayout>(R.id.tabLayout)!!
        // Tab 1 of the reactions screen lists the users who liked the post.
        tabs.getTabAt(1)!!.select()
        HostRunner.settle()
        assertTrue(texts(screen()).containsAll(listOf("alice", "bruno", "dani")))
    }

    @Test
    fun theCommentsShowAndACommentIsAdded() {
        home().findViewById<View>(R.id.comments)!!.performClick()
        HostRunner.settle()
        assertTrue(texts(screen()).containsAll(listOf("Stunning @carla", "Great colour")))
        screen().findViewById<TextView>(R.id.screen_comments_write_view)!!.text = "Where is it from?"
        screen().findViewById<View>(R.id.screen_comments_send_icon)!!.performClick()
        HostRunner.settle()
        assertEquals("Where is it from?", FeedHeld.post("202").comments.last().text)
        assertTrue(texts(screen()).contains("Where is it from?"))
    }

    @Test
    fun aPostIsReportedFromItsMenu() {
        // Runs the openPost action directly on the first post's toolbar menu, without opening the
        // menu.
        val post = home().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0)
        post.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.openPost, 0)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReportPostActivity::class.java.name, next.component!!.className)
        val report = Robolectric.buildActivity(ReportPostActivity::class.java, next).setup().get()
        report.findViewById<View>(R.id.report_post_option2)!!.performClick()
        HostRunner.settle()
        assertTrue(report.isFinishing)
        // The backend holds exactly one report, and its post_id is 202 as a Long.
        assertEquals(202L, FeedHeld.reports().single()["post_id"])
    }

    @Test
    fun aHashtagInACaptionOpensItsFeed() {
        val caption = home().findViewById<TextView>(R.id.caption_text_view)!!
        val text = caption.text as Spanned
        // The offset is one past the hash sign, so the zero-length range lands inside #summer;
        // single fails if no clickable span, or more than one, covers it.
        val at = text.indexOf("#summer") + 1
        text.getSpans(at, at, ClickableSpan::class.java).single().onClick(caption)
        HostRunner.settle()
        assertTrue(screen() is HashtagFilterScreen)
        // The grid shows the posts whose captions hold #summer: alice's and carla's.
        val grid = screen().findViewById<RecyclerView>(R.id.rvPosts)!!
        assertTrue(grid.isShown)
        // Counts rows of view type 1 as the grid's posts; two are expected.
        assertEquals(2, (0 until grid.adapter!!.itemCount).count { grid.adapter!!.getItemViewType(it) == 1 })
    }
}
