/*
 * Opens the product detail screen for a catalog product and checks the brand label and the visible
 * texts, then shares a product that has no images. Each test signs in before it builds the
 * activity and calls HostRunner.settle after each action, so that pending work finishes before
 * anything is checked. The second test runs inside withRxErrors, which collects Rx errors into a
 * list that must stay empty.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.product.search.ProductSection
import backendstub.Held
import com.zenrizo.HostRunner
import com.zenrizo.R
import com.zenrizo.Session
import com.zenrizo.withRxErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Product detail, opened by id as the navigators open it: the catalog product and its similar ones. */
@RunWith(HostRunner::class)
class TagDetailJobTest {

    @Test
    fun theProductDetailShowsTheCatalogProductAndItsSimilarOnes() {
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the activity's own newIntent, with the product id passed as a
        // string and the HIGHLIGHT section.
        val screen = Robolectric.buildActivity(TagDetailActivity::class.java,
            TagDetailActivity.newIntent(app, "100", ProductSection.HIGHLIGHT)).setup().get()
        HostRunner.settle()
        assertEquals("Northwind", screen.findViewById<TextView>(R.id.bottomBrandNameTv)!!.text.toString())
        val texts = ArrayList<String>()
        // Walks the view tree depth first and keeps only the TextViews that are shown, so hidden
        // copies of a title do not count.
        fun collect(view: View) {
            if (view is TextView && view.isShown) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        // endsWith lets the similar product's text carry a prefix in front of its name.
        assertTrue(texts.any { it.endsWith("Wool overshirt") })
    }

    @Test
    fun shareOnAProductWithoutImagesOpensTheShareSheet() {
        withRxErrors { errors ->
            Session.signIn()
            val product = Held.productWithoutImages("alice", "Wool hat")
            val screen = Robolectric.buildActivity(TagDetailActivity::class.java,
                TagDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "${product.id}", ProductSection.HIGHLIGHT)).setup().get()
            HostRunner.settle()
            // performIdentifierAction runs the share menu item's action without showing the menu.
            screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.share, 0); HostRunner.settle()
            assertEquals(listOf<Throwable>(), errors)
            assertNotNull(screen.supportFragmentManager.findFragmentByTag("share_look_dialog"))
        }
    }
}
