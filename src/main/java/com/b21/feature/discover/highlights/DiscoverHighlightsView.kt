/*
 * The highlights screen's contract: the view emits user wishes as an observable stream and draws
 * each HighlightsState it is given; none of the three wishes carries data.
 */
package com.b21.feature.discover.highlights

import io.reactivex.ObservableSource

interface DiscoverHighlightsView {
    val wishes: ObservableSource<DiscoverHighlightsWish>
    fun render(state: HighlightsState)
    sealed class DiscoverHighlightsWish {
        object DiscoverHighlightsSelectWish : DiscoverHighlightsWish()
        object DiscoverHighlightsRefreshWish : DiscoverHighlightsWish()
        object DiscoverHighlightsRetryWish : DiscoverHighlightsWish()
    }
}
