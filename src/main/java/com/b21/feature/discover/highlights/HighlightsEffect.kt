/*
 * Effects are reducers from the previous state to the next. Empty always yields the empty state,
 * Identity returns its input unchanged, and Gathered wraps its two product lists in Data.
 */
package com.b21.feature.discover.highlights

import app.product.search.Product

sealed class HighlightsEffect : (HighlightsState) -> HighlightsState {

    object HighlightsEffectEmpty : HighlightsEffect() {
        override fun invoke(state: HighlightsState): HighlightsState {
            return HighlightsState.HighlightsStateEmpty
        }
    }

    object HighlightsEffectIdentity : HighlightsEffect() {
        override fun invoke(previousState: HighlightsState): HighlightsState {
            return previousState
        }
    }

    data class HighlightsGathered(
        val highLights: Pair<List<Product>, List<Product>>
    ) : HighlightsEffect() {
        override fun invoke(state: HighlightsState): HighlightsState = HighlightsState.Data(highLights)
    }
}
