package com.b21.feature.share.presentation

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backendstub.FeedHeld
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

/** A signed-in user taps the superlink button on her own post in the feed and copies a tagged product's short link. */
@RunWith(HostRunner::class)
class SuperlinkJobTest {

    @Test
    fun copyingAPostsSuperlinkPutsItsShortLinkOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        fun shown(v: View, id: Int): List<View> = (if (v.id == id && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it), id) } else emptyList())
        // The Following page holds alice's own posts; only the one whose tag carries a superlink
        // shows the button.
        val following = main.findViewById<ViewGroup>(R.id.viewPager)!!.findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
        val list = following.findViewById<RecyclerView>(R.id.recyclerView)!!
        val button = (0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); HostRunner.settle(); shown(following, R.id.superLinkButton).singleOrNull() }
        button.performClick()
        HostRunner.settle()
        val sheet = main.supportFragmentManager.findFragmentByTag("superlink") as ShareFragment
        shown(sheet.requireView(), R.id.iconCopyLink).single().performClick()
        HostRunner.settle()

        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.matches(Regex("http://.+/s/[0-9a-z]+/")))
        assertEquals("https://northwind.example/p/pleated-trousers?ref=1&tag=307", FeedHeld.post("203").tags[1].superlink)
    }
}
