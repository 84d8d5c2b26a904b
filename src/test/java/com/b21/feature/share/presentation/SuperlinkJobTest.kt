package com.b21.feature.share.presentation

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.Backend
import backendstub.FeedHeld
import backendstub.Store
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.zenrizo.withRxErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A signed-in user taps the superlink button on her own posts in the feed and copies a tagged product's short link, from one post and then another or from two tags of one product; a sheet of many products scrolls. */
@RunWith(HostRunner::class)
class SuperlinkJobTest {

    private fun shown(v: View, id: Int): List<View> = (if (v.id == id && v.isShown) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it), id) } else emptyList())

    /** Alice's post 200 gets one more tag for each product given, each carrying the product's page as its superlink. */
    private fun tagPost200(vararg products: Long) = products.forEachIndexed { i, product ->
        FeedHeld.post("200").tags.add(Store.Tag().also {
            it.id = 310L + i; it.productId = product; it.x = 0.1 * (i + 1); it.y = 0.5; it.postId = 200
            it.superlink = Backend.store().products[product]!!.url
        })
    }

    /** Signs alice in and opens the superlink sheet of her post 200 from the Following page. */
    private fun openPost200Sheet(): ShareFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        val following = main.findViewById<ViewGroup>(R.id.viewPager)!!.findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
        val list = following.findViewById<RecyclerView>(R.id.recyclerView)!!
        val post = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            HostRunner.settle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf {
                it.findViewById<TextView>(R.id.caption_text_view)?.text?.contains("Linen season") == true
            }
        }
        shown(post, R.id.superLinkButton).single().performClick()
        HostRunner.settle()
        return main.supportFragmentManager.findFragmentByTag("superlink") as ShareFragment
    }

    @Test
    fun copyingTwoPostsSuperlinksPutsEachShortLinkOnTheClipboardInTurn() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        // The Following page holds alice's own posts; only those whose tags carry a superlink
        // show the button (203 with tag 307, then 200 with tag 300).
        val following = main.findViewById<ViewGroup>(R.id.viewPager)!!.findViewWithTag<View>("com.zenrizo.clean.presentation.feed.FeedTabsAdapter.position: 0")
        val list = following.findViewById<RecyclerView>(R.id.recyclerView)!!
        val clips = mutableListOf<String>()
        // An error that no stream handles ends on the main thread, where it stops the app.
        withRxErrors { crashes ->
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
            assertEquals(listOf<Throwable>(), crashes)
        }
        assertEquals(2, clips.toSet().size)
        clips.forEach { assertTrue(it, it.matches(Regex("http://.+/s/[0-9a-z]+/"))) }
        assertEquals("https://northwind.example/p/pleated-trousers?ref=1&tag=307", FeedHeld.post("203").tags[1].superlink)
        assertEquals("https://northwind.example/p/linen-shirt?ref=1&tag=300", FeedHeld.post("200").tags[0].superlink)
    }

    @Test
    fun copyingTwoTagsOfOneProductGivesEachTagItsOwnShortLink() {
        // Alice tagged her linen shirt (product 100) twice in post 200: tag 300 and tag 310.
        tagPost200(100)
        val sheet = openPost200Sheet()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        val clips = shown(sheet.requireView(), R.id.iconCopyLink).map {
            it.performClick()
            HostRunner.settle()
            clipboard.primaryClip!!.getItemAt(0).text.toString()
        }

        assertEquals(2, clips.toSet().size)
        assertEquals("https://northwind.example/p/linen-shirt?ref=1&tag=300", FeedHeld.post("200").tags[0].superlink)
        assertEquals("https://northwind.example/p/linen-shirt?ref=1&tag=310", FeedHeld.post("200").tags[2].superlink)
    }

    @Test
    fun scrollingThroughAManyProductSheetRecyclesItsRowsWithoutACrash() {
        tagPost200(101, 102, 105, 107, 108)
        val sheet = openPost200Sheet()
        val products = sheet.requireView().findViewById<RecyclerView>(com.b21.feature.share.R.id.recycler_view)!!
        // The user drags the list up a screen at a time to its last product; the rows that leave
        // the screen are recycled for the ones that come in.
        repeat(products.adapter!!.itemCount) {
            products.scrollBy(0, products.height)
            HostRunner.settle()
        }

        val last = products.findViewHolderForAdapterPosition(products.adapter!!.itemCount - 1)
        assertEquals("Canvas tote", last?.itemView?.findViewById<TextView>(R.id.name)?.text?.toString())
    }
}
