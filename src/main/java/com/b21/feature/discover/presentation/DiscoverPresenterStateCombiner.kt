/*
 * Reduces the two child states to one screen action. Initial in either state gives SelectAction;
 * otherwise an Error buttoners state or empty highlights gives ClearAction, and anything else
 * gives ReloadAction.
 */
package com.b21.feature.discover.presentation

import com.b21.feature.discover.highlights.HighlightsState
import app.discover.DiscoverState

internal object DiscoverPresenterStateCombiner {
    fun combine(
        buttonersState: DiscoverState,
        highlightsState: HighlightsState
    ): DiscoverView.DiscoverAction {
        // Example: Initial buttoners with empty highlights still gives SelectAction, because the
        // Initial check runs first.
        return if (buttonersState is DiscoverState.Initial
            || highlightsState is HighlightsState.HighlightsStateInitial) {
            DiscoverView.DiscoverAction.SelectAction
        } else {
            val isFailure = buttonersState is DiscoverState.Error
                    || highlightsState is HighlightsState.HighlightsStateEmpty
            if (isFailure) DiscoverView.DiscoverAction.ClearAction
            else DiscoverView.DiscoverAction.ReloadAction
        }
    }
}
