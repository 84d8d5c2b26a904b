/*
 * Signs a user in, opens the main screen's drawer and follows it through the rewards info screen
 * to the FAQ web page, then checks the URL the web view last loaded. Robolectric builds each
 * screen from the intent the previous screen started. HostRunner.settle runs pending work before
 * the next step reads views.
 */
package com.zenrizo.clean.presentation.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.MainActivity
import com.b21.feature.rewards.presentation.info.PromotedRewardsInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The FAQ: the drawer's Rewards info screen opens the FAQ page for the user's country. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FaqJobTest {

    /**
     * Depth-first search that returns the first TextView whose text equals [text] exactly; a leaf
     * view that does not match yields null.
     */
    private fun find(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun rewardsInfoOpensTheFaqPage() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Session.signIn()!!).setup().get()
        HostRunner.settle()
        val drawer = main.findViewById<ViewGroup>(R.id.drawer_container)!!
        main.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(drawer, false)
        HostRunner.settle()
        var item = find(drawer, "Rewards info")!!
        // The label may not be clickable itself, so this climbs to the nearest ancestor with a
        // click listener; the cast fails if it reaches a parent that is not a View.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val info = Robolectric.buildActivity(PromotedRewardsInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.faqs)!!.performClick()
        val faq = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        HostRunner.settle()
        assertEquals("https://www.shop.example/faq/superlinks?country=ES#superlinks",
            shadowOf(faq.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
