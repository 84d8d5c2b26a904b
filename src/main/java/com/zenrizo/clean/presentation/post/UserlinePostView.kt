/*
 * Contract for a screen of userline posts: it exposes paging scroll triggers as a Flowable and
 * switches between loading, error, empty and post-list states, the last with position, ads and
 * edit-text flags.
 */
package com.zenrizo.clean.presentation.post

import app.core.RecyclerViewPagingHelper
import app.system.AdsInfo
import com.zenrizo.clean.presentation.feed.FeedItem
import io.reactivex.Flowable

interface UserlinePostView : UserlinesView {
  val userlineEvents: Flowable<RecyclerViewPagingHelper.ScrollTrigger>
  fun showLoading()
  fun showError()
  fun showEmpty()
  fun showPosts(
    posts: List<FeedItem>,
    position: Int,
    loadingNextOrPrevious: Boolean,
    firstPostId: String,
    adapParams: AdsInfo,
    addUserLinePostEditText: Boolean,
    refreshUserLinesEditText: Boolean
  )
}
