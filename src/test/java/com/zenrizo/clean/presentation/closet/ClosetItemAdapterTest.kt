/*
 * Builds the closet adapter with a listener that records every ClosetClickEvent, then binds one
 * row at a time and checks which widgets each closet shows and which taps reach the listener. The
 * row helper replaces the adapter's items before each bind, so one test can build several rows in
 * turn while clicks collects the events from all of them.
 */
package com.zenrizo.clean.presentation.closet

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.closet.SavedCloset
import app.closet.injection.ClosetItem
import app.closet.injection.ClosetLoadStatus
import com.bumptech.glide.Glide
import com.zenrizo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The add-to-closet rows: what each closet shows, and which taps save, unsave or do nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClosetItemAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by every row built in one test, so the final assertion sees the taps from both rows
     * in the order they happened.
     */
    private val clicks = mutableListOf<ClosetClickEvent>()
    private val adapter = ClosetItemAdapter(Glide.with(context), object : ClosetItemAdapter.ClosetItemListener {
        override fun onItemClick(event: ClosetClickEvent) { clicks += event }
    })

    /**
     * Binds position 0, which after updateItems is the only item, with a throwaway FrameLayout as
     * parent. The returned view is used on its own, outside any RecyclerView.
     */
    private fun row(closet: SavedCloset): View {
        // Replaces the whole list, so an earlier row's closet no longer backs position 0.
        adapter.updateItems(listOf(ClosetItem(closet, ClosetLoadStatus.DEFAULT)))
        return adapter.createViewHolder(FrameLayout(context), 0).also { adapter.bindViewHolder(it, 0) }.itemView
    }

    @Test
    fun aSavedClosetOffersUnsaveAndASuggestionIsMarked() {
        val saved = row(SavedCloset("c1", "Office", 0, false, true, false, null))
        assertEquals(View.VISIBLE, saved.findViewById<Button>(R.id.unsaveButton)!!.visibility)
        assertEquals(View.GONE, saved.findViewById<TextView>(R.id.suggestedText)!!.visibility)
        // Tapping the body of the first row records nothing. Only its unsave button does, and that
        // tap becomes the first entry of the final list.
        saved.performClick()
        assertEquals(emptyList<ClosetClickEvent>(), clicks)
        saved.findViewById<Button>(R.id.unsaveButton)!!.performClick()

        val suggestion = row(SavedCloset("s2", "Holidays", 7, true, false, true, null))
        assertEquals(View.INVISIBLE, suggestion.findViewById<Button>(R.id.unsaveButton)!!.visibility)
        assertEquals(View.VISIBLE, suggestion.findViewById<TextView>(R.id.suggestedText)!!.visibility)
        assertEquals("Holidays", suggestion.findViewById<TextView>(R.id.title)!!.text.toString())
        // Here the row itself is tapped and yields the second event. The 7 given to SavedCloset
        // comes back as the last field of SuggestedClicked.
        suggestion.performClick()

        assertEquals(listOf(ClosetClickEvent.UnsaveClicked("c1", "Office"), ClosetClickEvent.SuggestedClicked("s2", true, "Holidays", 7)), clicks)
    }
}
