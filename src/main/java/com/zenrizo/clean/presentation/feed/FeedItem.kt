/*
 * Closed set of rows a feed list can hold, each wrapping one payload; only End carries a callback
 * rather than data.
 */
package com.zenrizo.clean.presentation.feed

import app.product.search.SeenProduct
import com.facebook.ads.NativeAd
import userline.data.Post

sealed class FeedItem {
  data class PostItem(val post: Post) : FeedItem()
  data class RecentlySeenProducts(val recentlySeen: List<SeenProduct>) : FeedItem()
  data class Message(val title: String, val message: String) : FeedItem()
  data class AdItem(val ad: NativeAd) : FeedItem()
  data class End(val listener: () -> Unit) : FeedItem()
}
