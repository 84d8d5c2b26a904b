/*
 * Starts real activities under Robolectric through HostRunner. It checks that the similar-products
 * screen for product "100" shows a known product title. It also checks that the image viewer,
 * given two image keys and index 1, builds a two-page pager opened on the second page.
 * HostRunner.settle is called after setup so asynchronous loading finishes before the view tree is
 * read.
 */
package com.zenrizo.clean.presentation.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.HostRunner
import com.zenrizo.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(HostRunner::class)
class SimilarProductsJobTest {

    @Test
    fun similar() {
        // The similar-products screen needs a signed-in session before it is built.
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SimilarProductsActivity::class.java,
            SimilarProductsActivity.newIntent(app, "100")).setup().get()
        HostRunner.settle()
        val texts = ArrayList<String>()
        // Walks the tree depth-first and keeps only TextViews that are shown, so hidden
        // placeholders cannot satisfy the assertion.
        fun collect(view: View) {
            if (view is TextView && view.isShown) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        assertTrue(texts.contains("Heavy wool overshirt"))
    }

    @Test
    fun image() {
        val app = RuntimeEnvironment.getApplication()
        // Index 1 of two keys should become currentItem 1.
        val viewer = Robolectric.buildActivity(ImageActivity::class.java,
            ImageActivity.newIntent(app, listOf("a", "b"), 1)).setup().get()
        HostRunner.settle()
        val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(com.zenrizo.R.id.viewPager)!!
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
    }
}
