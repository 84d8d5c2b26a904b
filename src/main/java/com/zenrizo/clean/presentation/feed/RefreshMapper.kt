/*
 * Turns every swipe-to-refresh emission into the single RefreshRequested event.
 */
package com.zenrizo.clean.presentation.feed

internal object RefreshMapper : (Unit) -> FeedEvent.RefreshRequested {
  override fun invoke(it: Unit): FeedEvent.RefreshRequested = FeedEvent.RefreshRequested
}
