/*
 * Reducer for a reloaded list that carries existing checks over to the new items by id.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal class ResetFiltersReducer(
    private val items: List<SelectableItem>?
) : (FilterPostsState) -> FilterPostsState {

    override fun invoke(state: FilterPostsState): FilterPostsState = when {
        items == null -> FilterPostsState.Error
        // Without a loaded list there is nothing to carry over, so every item starts unchecked.
        state is FilterPostsState.Loading || state is FilterPostsState.Error -> {
            FilterPostsState.Loaded(items.map { item -> CheckableItem(item, false) })
        }
        else -> {
            state as FilterPostsState.Loaded
            val updatedItems = items.map { item ->
                val isSelectedItem = state.items.any { savedItem -> savedItem.checked && savedItem.item.id == item.id }
                CheckableItem(item, isSelectedItem)
            }
            state.copy(items = updatedItems)
        }
    }
}
