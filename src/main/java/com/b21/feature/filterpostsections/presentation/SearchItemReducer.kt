/*
 * Reducer for a search item that narrows the list with the presenter's filter, checks matching
 * items and records where the search item sits.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal class SearchItemReducer(
    private val presenter: FilterPostsItemsPresenter,
    private val searchItem: SelectableItem
) : (FilterPostsState) -> FilterPostsState {

    override fun invoke(previousState: FilterPostsState): FilterPostsState =
        if (previousState !is FilterPostsState.Loaded) previousState
        else {
            val filteredItems = presenter.filterItems(previousState.items, searchItem)
            // Null when no filtered item shares the search item's id.
            val scrollPosition = presenter.findItemIndex(filteredItems, searchItem)
            var count = 0
            val checkedItems = filteredItems.map { item ->
                if (presenter.matches(item.item, searchItem)) item.copy(checked = true)
                else item
            }.onEach { if (it.checked) count++ }
            // If matching pushes the checked items above the cap, the whole search is ignored,
            // list and position included.
            if (count <= presenter.maxSelectedItems) {
                previousState.copy(checkedItems, scrollPosition)
            } else previousState
        }

}
