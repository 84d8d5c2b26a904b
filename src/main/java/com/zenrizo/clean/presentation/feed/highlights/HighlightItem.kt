package com.zenrizo.clean.presentation.feed.highlights

/**
 * One highlight banner: two lines of text, its image and the link it opens (null when none).
 */
class HighlightItem(
    private val title: String,
    val subtitle: String,
    private val imageUrl: String,
    val link: String?
) {
    fun title(): String = title

    fun imageUrl(): String = imageUrl
}
