package com.b21.feature.controlpanel.presentation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.controlpanel.R
import com.zenrizo.HostRunner
import com.zenrizo.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A brand opens its control panel, sees the new posts that tag it and approves one. */
@RunWith(HostRunner::class)
class ControlPanelJobTest {

    @Test
    fun brandApprovesANewPost() {
        Session.signIn("northwind", "northwind-pass-44")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ControlPanelActivity::class.java, ControlPanelActivity.createIntent(app))
            .setup().visible().get()
        HostRunner.settle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list is measured and laid out by hand into a 1080 by 1920 area, so childCount
        // reflects the rows bound into it.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("Pleated trousers", first.findViewById<TextView>(R.id.productNameTextView)!!.text.toString())

        first.findViewById<View>(R.id.approveButton)!!.performClick()
        HostRunner.settle()
        // The approval is stored against tag 308, and no other tag has an entry.
        assertEquals(mapOf(308L to "approved"), backendstub.Backend.store().tagModeration)
        // Laid out again so that dropping the approved row, from 4 to 3, shows in childCount.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.childCount)
    }
}
