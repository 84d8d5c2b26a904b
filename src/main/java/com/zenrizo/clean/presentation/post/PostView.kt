/*
 * Declares injection entry points that supply dependencies to post-related views, cells and view
 * holders, plus a builder for the nested app.injection.post.PostView component.
 */
package com.zenrizo.clean.presentation.post

import app.feed.postmenu.PostHeaderView
import app.injection.RecentlyViewedView
import app.post.caption.CaptionView
import app.text.format.PostCellView
import feed.viewholder.DiscoverViewHolder
import feed.viewholder.ProgressViewHolder

interface PostView {
  fun inject(post: app.feed.post.PostView)
  fun builder(): app.injection.post.PostView.Component.Builder

  fun inject(recentlyViewedView: RecentlyViewedView)
  fun inject(postCell: PostCellView)
  fun inject(header: PostHeaderView)
  fun inject(caption: CaptionView)
  fun inject(progressViewHolder: ProgressViewHolder)
  fun inject(discoverViewHolder: DiscoverViewHolder)
}
