/*
 * Trims a text to a measured pixel width and adds an ellipsis; subclasses supply the width limit
 * and a placeholder name.
 */
package com.zenrizo.clean.data.post.parser

import android.graphics.Paint

abstract class AnimatedText {
    internal abstract val maxTextLength: Int
    abstract val name: String

    /**
     * Binary search over prefix lengths: it returns an index whose prefix measures exactly
     * maxLength, or else the first prefix that is not shorter. Text that fits returns its full
     * length, and empty text returns 0.
     */
    private fun getEllipsizeIndex(text: String, maxLength: Int): Int {
        var lowerRange = 0
        var upperRange = text.length

        while (lowerRange < upperRange) {
            val index = (lowerRange + upperRange) / 2
            val textLength = text.substring(0, index).getTextLength()

            if (textLength == maxLength) {
                return index
            } else if (textLength < maxLength) {
                lowerRange = index + 1
            } else {
                upperRange = index
            }
        }

        return lowerRange
    }

    private fun String.getTextLength(): Int {
        val textPaint = Paint()
        return textPaint.measureText(this).toInt()
    }

    fun getText(text: String): String {
        val ellipsizeIndex = getEllipsizeIndex(text, maxTextLength)
        if (ellipsizeIndex == text.length) {
            return text
        }
        // Drops three more characters before adding the single ellipsis character.
        return text.substring(0, ellipsizeIndex - 3) + ELLIPSIS
    }
}
