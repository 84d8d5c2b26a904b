package com.b21.feature.share.presentation.share

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity
import com.zenrizo.HostRunner
import com.zenrizo.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A signed-in user opens a product, taps share in its toolbar and copies the product's link. */
@RunWith(HostRunner::class)
class ShareJobTest {

    @Test
    fun shareProductCopiesItsLink() {
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TagDetailActivity::class.java, TagDetailActivity.newIntent(app, "100", null))
            .setup().visible().get()
        HostRunner.settle()
        fun toolbars(v: View): List<Toolbar> =
            (if (v is Toolbar) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) } else emptyList())
        toolbars(screen.window.decorView).first { it.menu.size() > 0 }.menu.performIdentifierAction(com.zenrizo.R.id.share, 0)
        HostRunner.settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        sheet.requireView().findViewById<View>(sharemodule.R.id.copyLink)!!.performClick()
        HostRunner.settle()

        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(app.getString(sharemodule.R.string.product_share_text, "100"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
