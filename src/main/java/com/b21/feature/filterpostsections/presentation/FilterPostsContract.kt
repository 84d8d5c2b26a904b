/*
 * Defines the view side of the filter screen: a view exposes user events and renders states.
 * Loaded carries the checkable items and an optional scroll position, and an event is either an
 * item selection or a retry.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem
import io.reactivex.Observable

interface FilterPostsContract {

    val events: Observable<FilterPostsEvent>
    fun render(state: FilterPostsState)

    sealed class FilterPostsState {
        data class Loaded(
            val items: List<CheckableItem>,
            val scrollPosition: Int? = null
        ) : FilterPostsState()

        object Loading : FilterPostsState()
        object Error : FilterPostsState()
    }

    data class CheckableItem(
        val item: SelectableItem,
        val checked: Boolean
    )

    sealed class FilterPostsEvent {
        data class SelectedItems(
            val item: CheckableItem
        ) : FilterPostsEvent()

        object Retry : FilterPostsEvent()
    }
}
