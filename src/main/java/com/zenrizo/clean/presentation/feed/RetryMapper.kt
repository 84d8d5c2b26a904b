/*
 * Turns every retry button click into the single RetryRequested event.
 */
package com.zenrizo.clean.presentation.feed

internal object RetryMapper : (Unit) -> FeedEvent.RetryRequested {
  override fun invoke(it: Unit): FeedEvent.RetryRequested = FeedEvent.RetryRequested
}
