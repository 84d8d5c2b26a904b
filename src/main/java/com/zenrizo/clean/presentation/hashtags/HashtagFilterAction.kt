/*
 * Closed set of actions for the hashtag filter: selecting a post or hashtag, scrolling, clearing
 * hashtags, resetting the filter and loading posts.
 */
package com.zenrizo.clean.presentation.hashtags

sealed class HashtagFilterAction {
    data class PostSelected(val postId: String) : HashtagFilterAction()
    data class Scroll(val lastVisiblePosition: Int) : HashtagFilterAction()
    object ClearHashtags : HashtagFilterAction()
    object ResetFilter : HashtagFilterAction()
    data class SelectHashtag(val hashtag: String) : HashtagFilterAction()
    data class LoadPosts(val hashtags: List<String>) : HashtagFilterAction()
}
