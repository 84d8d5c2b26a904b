/*
 * Trims brand names to a width of 82 and fills "brand" placeholders.
 */
package com.zenrizo.clean.data.post.parser

internal object Brand : AnimatedText() {
    override val maxTextLength: Int = 82
    override val name: String = "brand"
}
