package app.post.caption

/**
 * The kind of selectable word, which decides whether a tap opens a hashtag feed or a profile.
 */
internal enum class WordType { HASHTAG, MENTION }
