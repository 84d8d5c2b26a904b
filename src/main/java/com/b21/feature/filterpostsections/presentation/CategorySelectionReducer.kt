/*
 * Reducer for a selection event that flips the chosen item and rejects the change when it would
 * exceed the presenter's cap.
 */
package com.b21.feature.filterpostsections.presentation

import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal class CategorySelectionReducer(
    private val presenter: FilterPostsItemsPresenter,
    private val selected: CheckableItem
) : (FilterPostsState) -> FilterPostsState {

    override fun invoke(previousState: FilterPostsState): FilterPostsState =
        if (previousState !is FilterPostsState.Loaded) previousState
        else {
            var count = 0
            val items = previousState.items.map { item ->
                when {
                    // The new flag is the inverse of the event's checked value, not of the stored
                    // item's value.
                    item.item == selected.item -> item.copy(checked = !selected.checked)
                    presenter.maxSelectedItems == 1 && item.checked -> item.copy(checked = false)
                    else -> item
                }.also { if (it.checked) count++ }
            }
            // With a cap of 2 and two items checked, checking a third item gives count 3, so the
            // previous state is kept.
            if (count <= presenter.maxSelectedItems) FilterPostsState.Loaded(items) else previousState
        }
}
