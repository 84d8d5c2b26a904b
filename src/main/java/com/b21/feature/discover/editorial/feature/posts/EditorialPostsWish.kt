/*
 * Inputs for LoadMoreActor: the initial load, or a scroll reporting the last visible position.
 */
package com.b21.feature.discover.editorial.feature.posts

sealed class EditorialPostsWish {
  data class Scroll(val lastVisibleItemPosition: Int) : com.b21.feature.discover.editorial.feature.posts.EditorialPostsWish()

  object Initial : com.b21.feature.discover.editorial.feature.posts.EditorialPostsWish()
}
