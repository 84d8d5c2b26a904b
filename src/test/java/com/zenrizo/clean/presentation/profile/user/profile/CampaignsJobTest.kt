/*
 * Opens profile screens in BasicScreenActivity from a ProfileKey and checks their campaign
 * content. The own profile shows a running contest title. Tapping the campaign on another profile
 * starts WebViewActivity, and that activity is built from the recorded intent to check the URL it
 * loads.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.clean.presentation.base.BasicScreenActivity
import com.zenrizo.clean.presentation.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Campaigns and contests on the profile screen, opened with the key the navigator pushes. */
@RunWith(HostRunner::class)
class CampaignsJobTest {
    /**
     * The Robolectric application, used to build intents and read the activities it recorded as
     * started.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Signs in first on each call, then builds and settles the profile screen for the given
     * username.
     */
    private fun profile(username: String): android.app.Activity {
        Session.signIn()
        val screen = Robolectric.buildActivity(BasicScreenActivity::class.java,
            BasicScreenActivity.launcher.newIntent(app, ProfileKey(username))).setup().get()
        HostRunner.settle()
        return screen
    }

    /**
     * Depth-first collection of shown TextView texts; into carries the list through the recursion.
     */
    private fun texts(view: View, into: MutableList<String> = ArrayList()): MutableList<String> {
        if (view is TextView && view.isShown) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun theOwnProfileShowsTheRunningContest() {
        assertTrue(texts(profile("alice").window.decorView).contains("Share your summer look"))
    }

    @Test
    fun theCampaignOnAProfileOpensItsPage() {
        // The click is settled so the start of the web page reaches the recorded intents.
        profile("bruno").findViewById<View>(R.id.campaign)!!.performClick()
        HostRunner.settle()
        // Builds the page from the intent the click recorded, because Robolectric does not start
        // it on its own.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("https://www.shop.example/campaign/summer", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
