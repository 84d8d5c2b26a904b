/*
 * Wraps each query string, unchanged, in a QueryChange view intent.
 */
package com.b21.feature.textsearch.presentation

internal object TextSearchActivityQueryMapper : (String) -> TextSearchView.ViewIntent.QueryChange {
    override fun invoke(it: String) =
        TextSearchView.ViewIntent.QueryChange(it)
}
