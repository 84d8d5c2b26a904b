package com.zenrizo.domain.search.analytics

import app.analytics2.EventLogger

/**
 * Universal search events: the query typed, the search cleared, and the result tab chosen with
 * the query it was chosen for.
 */
open class SearchEventManager(private val factory: EventLogger) {

    open fun onQueryChanged(query: String) {
        factory.eventWithNameIntentService(
            "universal_search_searched",
            mapOf("searched_value" to query)
        )
    }

    open fun onSearchCleared() {
        factory.eventWithNameIntentService("universal_search_cleared")
    }

    open fun onTopTabSelected(query: String) = trackTabSelected("top", query)

    open fun onBrandsTabSelected(query: String) = trackTabSelected("brands", query)

    open fun onPeopleTabSelected(query: String) = trackTabSelected("people", query)

    open fun onHashtagsTabSelected(query: String) = trackTabSelected("hashtags", query)

    private fun trackTabSelected(tab: String, query: String) {
        factory.eventWithNameIntentService(
            "universal_search_tab_selected",
            mapOf("search_type" to tab, "searched_value" to query)
        )
    }
}
