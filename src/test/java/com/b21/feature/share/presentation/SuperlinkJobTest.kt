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
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A signed-in user taps the superlink button on her own posts in the feed and copies a tagged product's short link, from one post and then another. */
@RunWith(HostRunner::class)
class SuperlinkJobTest {

    @Test
    fun copyingTwoPostsSuperlinksPutsEachShortLinkOnTheClipboardInTurn() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        fun shown(v: View, id: Int): List<View> = (if (v.id == id && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it), id) } else emptyList())
        // The Following page holds alice's own posts; only those whose tags carry a superlink
        // show the button (203 with tag 307, then 200 with tag 300).
        val following = main.findViewById<ViewGroup>(R.id.viewPager)!!.findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
        val list = following.findViewById<RecyclerView>(R.id.recyclerView)!!
        // An error that no stream handles ends on the main thread, where it stops the app.
        val crashes = mutableListOf<Throwable>()
        val clips = mutableListOf<String>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                HostRunner.settle()
                val button = list.findViewHolderForAdapterPosition(position)?.itemView?.let { shown(it, R.id.superLinkButton).singleOrNull() } ?: continue
                button.performClick()
                HostRunner.settle()
                val sheet = main.supportFragmentManager.findFragmentByTag("superlink") as ShareFragment
                shown(sheet.requireView(), R.id.iconCopyLink).single().performClick()
                HostRunner.settle()
                clips += app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
                // The user closes the sheet before she goes on to the next post.
                sheet.dialog!!.cancel()
                HostRunner.settle()
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }

        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(2, clips.toSet().size)
        clips.forEach { assertTrue(it, it.matches(Regex("http://.+/s/[0-9a-z]+/"))) }
        assertEquals("https://northwind.example/p/pleated-trousers?ref=1&tag=307", FeedHeld.post("203").tags[1].superlink)
        assertEquals("https://northwind.example/p/linen-shirt?ref=1&tag=300", FeedHeld.post("200").tags[0].superlink)
    }
}
