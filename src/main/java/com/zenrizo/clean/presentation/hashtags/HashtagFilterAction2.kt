package com.zenrizo.clean.presentation.hashtags

/**
 * Every action the screen emits through cyvoRa.
 */
sealed class HashtagFilterAction2 {
    object Close : HashtagFilterAction2()
    object Retry : HashtagFilterAction2()

    data class Scroll(val position: Int) : HashtagFilterAction2()
    data class SelectHashtag(val hashtag: String) : HashtagFilterAction2()
    data class SelectPost(val postId: String) : HashtagFilterAction2()
}
