/*
 * Actions the posts processor maps to FeedAction streams: load, reset and paginate.
 */
package com.b21.feature.discover.editorial.feature.posts

sealed class EditorialAction {
  object LoadPosts : EditorialAction()

  object ShowLoading : EditorialAction()

  data class Paginate(val nextPage: String): EditorialAction()
}
