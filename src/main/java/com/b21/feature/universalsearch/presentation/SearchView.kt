package com.b21.feature.universalsearch.presentation

import io.reactivex.Observable

/**
 * The universal search screen as its presenter sees it: the search box and tab events it emits,
 * and the tabs it is given to show.
 */
interface SearchView {
    val events: Observable<SearchViewEvent>

    fun setScreensToTabLayout(tabs: List<SearchTab>)

    sealed class SearchViewEvent {
        object ClearEvent : SearchViewEvent()

        data class QueryEvent(val query: String) : SearchViewEvent()

        /**
         * Carries the query typed when the tab was chosen.
         */
        data class TabEvent(val tab: SearchTab, val query: String) : SearchViewEvent()
    }
}
