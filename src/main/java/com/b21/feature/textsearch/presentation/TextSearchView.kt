/*
 * Contract for the screen: it streams user intents in, renders each State and reacts to one-off
 * events.
 */
package com.b21.feature.textsearch.presentation

import io.reactivex.Observable
import model.hashtag.Hashtag

interface TextSearchView {
    val intents: Observable<ViewIntent>

    fun showState(state: TextSearchStore.State)
    fun handleEvent(event: TextSearchStore.Event)

    /**
     * Each variant carries the same data as a matching Wish in TextSearchStore.
     */
    sealed class ViewIntent {
        data class QueryChange(val q: String) : ViewIntent()
        data class ClickRecentSearch(val q: String) : ViewIntent()
        object ClickClearQuery : ViewIntent()
        data class ClickHashtag(val hashtag: Hashtag) : ViewIntent()
    }
}
