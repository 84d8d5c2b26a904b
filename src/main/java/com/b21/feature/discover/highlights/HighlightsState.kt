/*
 * Highlights states: not loaded yet, nothing to show, or the two product lists.
 */
package com.b21.feature.discover.highlights

import app.product.search.Product

sealed class HighlightsState {
    object HighlightsStateInitial : HighlightsState()

    object HighlightsStateEmpty : HighlightsState()

    data class Data(val highLights: Pair<List<Product>, List<Product>>) : HighlightsState()

}
