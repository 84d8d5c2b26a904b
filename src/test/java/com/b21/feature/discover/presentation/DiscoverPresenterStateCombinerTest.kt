/*
 * Checks how DiscoverPresenterStateCombiner.combine maps a pair of a discover state and a
 * highlights state to a single DiscoverAction.
 */
package com.b21.feature.discover.presentation

import app.discover.DiscoverState
import com.b21.feature.discover.highlights.HighlightsState
import org.junit.Assert.assertEquals
import org.junit.Test

class DiscoverPresenterStateCombinerTest {

    /**
     * Loaded highlights whose two lists are empty; still a Data state, which combine treats apart
     * from HighlightsStateEmpty.
     */
    private val highlights = HighlightsState.Data(Pair(emptyList(), emptyList()))

    @Test
    fun loadingUntilBothSectionsLoadedThenRetryOnFailure() {
        // Refreshing with highlights still initial gives SelectAction; an error gives ClearAction
        // even with loaded highlights; refreshing gives ClearAction with empty highlights but
        // ReloadAction with data.
        assertEquals(
            DiscoverView.DiscoverAction.SelectAction,
            DiscoverPresenterStateCombiner.combine(DiscoverState.Refreshing, HighlightsState.HighlightsStateInitial)
        )
        assertEquals(
            DiscoverView.DiscoverAction.ClearAction,
            DiscoverPresenterStateCombiner.combine(DiscoverState.Error, highlights)
        )
        assertEquals(
            DiscoverView.DiscoverAction.ClearAction,
            DiscoverPresenterStateCombiner.combine(DiscoverState.Refreshing, HighlightsState.HighlightsStateEmpty)
        )
        assertEquals(
            DiscoverView.DiscoverAction.ReloadAction,
            DiscoverPresenterStateCombiner.combine(DiscoverState.Refreshing, highlights)
        )
    }
}
