package app.post.caption

/**
 * A hashtag or mention: half-open caption offsets, text without its leading symbol, and kind.
 */
internal data class SelectableWord(val indexStart: Int, val indexEnd: Int, val text: String, val type: WordType)
