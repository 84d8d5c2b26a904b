/*
 * Declares what a search filter view can render and emit. It covers result, empty, waiting and
 * error states, an Apply state carrying a chosen item, and Retry or SelectedItem events from
 * getEvents.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem
import io.reactivex.Observable

interface SearchContract {

    fun render(state: State)

    sealed class State {
        data class Data(val searchResult: SearchResult) : State()
        object NoResults : State()
        object Progress : State()
        object Loading : State()
        object Error : State()
        data class Apply(val searchRequest: SelectableItem) : State()

    }

    sealed class Event {
        object Retry : Event()
        data class SelectedItem(val item: SelectableItem) : Event()
    }

    fun getEvents(): Observable<Event>
}
