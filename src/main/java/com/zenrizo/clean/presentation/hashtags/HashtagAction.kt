/*
 * Closed set of actions for the hashtag screen; the data variants carry the hashtag list, a post
 * id, a scroll position or a chosen hashtag.
 */
package com.zenrizo.clean.presentation.hashtags

sealed class HashtagAction {
  data class LoadPosts(val hashtags: List<String>) : HashtagAction()
  object Refresh : HashtagAction()
  data class PostSelected(val postId: String) : HashtagAction()
  object Dismiss : HashtagAction()
  data class Scroll(val lastVisiblePosition: Int) : HashtagAction()
  data class SelectHashtag(val hashtag: String) : HashtagAction()
}
