package com.b21.feature.discover.highlights

import io.reactivex.ObservableSource

/**
 * Emits payload-free wishes from the UI and receives each highlights state to render.
 */
interface HighlightsStore {
    val wishes: ObservableSource<HighlightsStoreWish>
    fun render(state: HighlightsState)
    sealed class HighlightsStoreWish {
        object HighlightsStoreSelectWish : HighlightsStoreWish()
        object HighlightsStoreRefreshWish : HighlightsStoreWish()
        object HighlightsStoreRetryWish : HighlightsStoreWish()
    }
}
