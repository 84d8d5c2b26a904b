package app.caption

import app.media2.isValidPrefix

// Returns the hashtag being typed right before the cursor, or null if there is none.
fun extractHashtag(cursorPosition: Int, caption: String): String? {
    // Without any '#' this returns null before the cursor is used. Otherwise cursorPosition must
    // lie in 0..caption.length or substring throws.
    if (caption.contains("#")) {
        val endHashtagIndex = cursorPosition
        val caption = caption.substring(0, endHashtagIndex)
        val startHashtagIndex = caption.lastIndexOf("#")
        if (startHashtagIndex != -1) {
            var hashtag = caption.substring(startHashtagIndex + 1, endHashtagIndex)
            // A bare '#' right before the cursor gives "", which is returned even if the validator
            // rejects it.
            if (isValidPrefix(hashtag) || hashtag.isEmpty()) {
                return hashtag
            }
        }
    }
    return null
}

// Replaces the hashtag being typed before the cursor with the given one followed by a space.
fun replaceHashtag(hashtag: String, cursorPosition: Int, caption: String): String? = if (caption.isNotEmpty()) {
    // Example: "hi #ca" with cursor 6 and "cat" gives "hi #cat ".
    val startHashtagIndex = caption.substring(0, cursorPosition).lastIndexOf("#")
    val endHashtagIndex = cursorPosition
    caption.replaceRange(startHashtagIndex + 1, endHashtagIndex, "$hashtag ")
} else {
    null
}
