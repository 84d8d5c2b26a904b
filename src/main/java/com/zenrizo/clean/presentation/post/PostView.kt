package com.zenrizo.clean.presentation.post

import app.feed.postmenu.PostHeaderView
import app.injection.RecentlyViewedView
import app.post.caption.CaptionView
import app.text.format.PostCellView
import feed.viewholder.DiscoverViewHolder
import feed.viewholder.ProgressViewHolder

/**
 * The post screen's binding surface: each bind method gets a ready view or view holder to fill.
 */
interface PostView {
  /**
   * Fully qualified because this interface shares its simple name.
   */
  fun bindPost(post: app.feed.post.PostView)
  fun postActions(): app.injection.post.PostView.Actions.Callback

  fun bindRecentlyViewed(recentlyViewedView: RecentlyViewedView)
  fun bindCell(postCell: PostCellView)
  fun bindHeader(header: PostHeaderView)
  fun bindCaption(caption: CaptionView)
  fun bindProgress(progressViewHolder: ProgressViewHolder)
  fun bindDiscover(discoverViewHolder: DiscoverViewHolder)
}
