package com.b21.feature.discover.presentation

import app.discover.DiscoverState
import com.b21.feature.discover.highlights.HighlightsState
import io.reactivex.Flowable

/**
 * Actions enter through dispatch; the two stream getters carry state back out to the view.
 */
interface DiscoverView {
  fun dispatch(discoverAction: DiscoverAction)

  fun getButtonersCollectionStream(): Flowable<DiscoverState>

  fun getHighlightsStream(): Flowable<HighlightsState>

  sealed class DiscoverAction {
    object ReloadAction : DiscoverAction()

    object ClearAction : DiscoverAction()

    object SelectAction : DiscoverAction()
  }
}
