package com.b21.feature.textsearch.presentation

import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent as o_2

/**
 * The o_2 value is never read; every event becomes the single ClearQuery intent.
 */
internal object TextSearchActivityClearMapper : (o_2) -> TextSearchView.ViewIntent.ClickClearQuery {
    override fun invoke(it: o_2) =
        TextSearchView.ViewIntent.ClickClearQuery
}
