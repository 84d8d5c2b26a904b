/*
 * Returns the pixel size of 8 dp, as converted by the view's dpToPx.
 */
package com.b21.feature.discover.highlights

internal class HighlightsSpanCount(private val view: DiscoverHighlightsCustomView) : (() -> Int) {
    override fun invoke(): Int {
        return view.dpToPx(8)
    }
}
