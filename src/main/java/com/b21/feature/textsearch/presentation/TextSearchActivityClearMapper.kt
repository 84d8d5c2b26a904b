package com.b21.feature.textsearch.presentation

import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent

/**
 * The TextViewEditorActionEvent value is never read; every event becomes the single ClearQuery intent.
 */
internal object TextSearchActivityClearMapper : (TextViewEditorActionEvent) -> TextSearchView.ViewIntent.ClickClearQuery {
    override fun invoke(it: TextViewEditorActionEvent) =
        TextSearchView.ViewIntent.ClickClearQuery
}
