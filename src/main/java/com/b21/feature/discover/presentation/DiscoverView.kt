package com.b21.feature.discover.presentation

import app.discover.DiscoverState
import com.b21.feature.discover.highlights.HighlightsState
import io.reactivex.Flowable as h_2

/**
 * Actions enter through dispatch; the two stream getters carry state back out to the view.
 */
interface DiscoverView {
  fun dispatch(discoverAction: DiscoverAction)

  fun getButtonersCollectionStream(): h_2<DiscoverState>

  fun getHighlightsStream(): h_2<HighlightsState>

  sealed class DiscoverAction {
    object ReloadAction : DiscoverAction()

    object ClearAction : DiscoverAction()

    object SelectAction : DiscoverAction()
  }
}
