/*
 * Two argument-free objects ask to close or retry, and three data classes carry a scroll position,
 * a hashtag or a post id.
 */
package com.zenrizo.clean.presentation.hashtags

/**
 * Every action the screen emits through cyvoRa.
 */
sealed class HashtagFilterIntent {
    object Close : HashtagFilterIntent()
    object Retry : HashtagFilterIntent()

    data class Scroll(val position: Int) : HashtagFilterIntent()
    data class SelectHashtag(val hashtag: String) : HashtagFilterIntent()
    data class SelectPost(val postId: String) : HashtagFilterIntent()
}
