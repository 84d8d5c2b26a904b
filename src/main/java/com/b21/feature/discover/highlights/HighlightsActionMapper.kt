/*
 * Maps every wish to the no-op action, ignoring the state.
 */
package com.b21.feature.discover.highlights

class HighlightsActionMapper : (HighlightsWish, HighlightsState) -> HighlightsAction {
    override fun invoke(wish: HighlightsWish, state: HighlightsState): HighlightsAction {
        return when (wish) {
            is HighlightsWish.HighlightsLoadWish -> HighlightsAction.HighlightsNoopAction
        }
    }
}
