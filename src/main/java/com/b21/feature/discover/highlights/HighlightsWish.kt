/*
 * Declares the only wish the highlights feature accepts.
 */
package com.b21.feature.discover.highlights

sealed class HighlightsWish {
    object HighlightsLoadWish : HighlightsWish()
}
