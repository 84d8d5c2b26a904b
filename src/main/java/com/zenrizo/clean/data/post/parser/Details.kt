/*
 * Trims product descriptions to a width of 170 and fills "details" placeholders.
 */
package com.zenrizo.clean.data.post.parser

internal object Details : AnimatedText() {
    override val maxTextLength: Int = 170
    override val name: String = "details"
}
