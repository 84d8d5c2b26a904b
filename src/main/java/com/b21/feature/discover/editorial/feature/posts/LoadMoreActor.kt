/*
 * Maps a wish and the current feed state to an action. Initial always yields ShowLoading, while
 * Scroll yields Paginate only near the end of the loaded posts and null otherwise.
 */
package com.b21.feature.discover.editorial.feature.posts

import app.feed.FeedState
import com.b21.feature.discover.editorial.feature.posts.EditorialAction

class LoadMoreActor : (EditorialPostsWish, FeedState) -> EditorialAction? {
  override fun invoke(wish: EditorialPostsWish, state: FeedState): EditorialAction? {
    return when (wish) {
      EditorialPostsWish.Initial -> EditorialAction.ShowLoading

      is EditorialPostsWish.Scroll -> nextPageRequest(wish.lastVisibleItemPosition, state)
    }
  }

  private fun nextPageRequest(lastVisiblePosition: Int, state: FeedState): EditorialAction.Paginate? {
    return when (state) {
      is FeedState.PostData -> {
        val postsPage = state.page
        val feedSize = postsPage.data.size
        val next = postsPage.next

        // E.g. with 20 posts and a next key, the next page is requested once position 16 or later
        // is visible.
        if (feedSize > 0 && next != null && feedSize - 4 <= lastVisiblePosition)
          EditorialAction.Paginate(next) else null
      }

      else -> null
    }
  }
}
