/*
 * Trims formatted prices to a width of 82 and fills "price" placeholders.
 */
package com.zenrizo.clean.data.post.parser

internal object Price : AnimatedText() {
    override val maxTextLength: Int = 82
    override val name: String = "price"
}
