/*
 * Closed set of events the feed view emits through its events stream, covering list gestures, post
 * publishing and the message dialog's outcomes.
 */
package com.zenrizo.clean.presentation.feed

sealed class FeedEvent {
  object RefreshRequested : FeedEvent()
  object RetryRequested : FeedEvent()
  data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : FeedEvent()
  data class PublishedPost(val postId: String) : FeedEvent()
  data class CouponCopied(val coupon: String, val id: String) : FeedEvent()
  object Confirmed : FeedEvent()
  object Dismissed : FeedEvent()
}
