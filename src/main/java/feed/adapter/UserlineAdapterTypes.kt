/*
 * Wraps each feed row with an id string and the FeedItemType that picks its view holder.
 * UserlineAdapter builds these rows from FeedItem values.
 */
package feed.adapter

import app.product.search.SeenProduct
import com.facebook.ads.NativeAd
import userline.data.Post

sealed class UserlineAdapterTypes(val id: String, val viewType: FeedItemType) {
  /**
   * Only post rows take their id from data. The other kinds use fixed ids, so two rows of the same
   * kind share one id.
   */
  object ProgressItem : UserlineAdapterTypes("PROGRESS_ID", FeedItemType.PROGRESS)

  data class PostType(val post: Post) : UserlineAdapterTypes(post.id, FeedItemType.POST)

  data class RecentlySeenType(val recentlySeen: List<SeenProduct>) : UserlineAdapterTypes("RECENTLY_SEEN", FeedItemType.RECENTLY_SEEN)

  data class MessageType(val title: String, val message: String) : UserlineAdapterTypes("MESSAGE", FeedItemType.MESSAGE)

  data class Ad(val ad: NativeAd) : UserlineAdapterTypes("AD", FeedItemType.AD)

  data class End(val listener: () -> Unit) : UserlineAdapterTypes("END", FeedItemType.END)
}
