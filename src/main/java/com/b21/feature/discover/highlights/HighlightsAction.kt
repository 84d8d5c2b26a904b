/*
 * Names the two actions the highlights handler can run: load, or a no-op refresh.
 */
package com.b21.feature.discover.highlights

sealed class HighlightsAction {
    object HighlightsLoadAction : HighlightsAction()

    object HighlightsNoopAction : HighlightsAction()
}
