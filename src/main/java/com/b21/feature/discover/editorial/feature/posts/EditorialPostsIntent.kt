package com.b21.feature.discover.editorial.feature.posts

/**
 * User actions emitted by EditorialPostsView through getCyvoRa.
 */
sealed class EditorialPostsIntent {

  data class Scroll(val position: Int) : EditorialPostsIntent()

  data class SelectPost(val postId: String, val editorialTitle: String) : EditorialPostsIntent()

  object Refresh : EditorialPostsIntent()
}
