/*
 * Wraps a last-visible item position into a RecyclerViewScroll feed event.
 */
package com.zenrizo.clean.presentation.feed

internal object ScrollEventMapper : (Int) -> FeedEvent.RecyclerViewScroll {
  override fun invoke(it: Int): FeedEvent.RecyclerViewScroll = FeedEvent.RecyclerViewScroll(it)
}
