/*
 * Reducer for the first loaded list that ignores the previous state and builds Loaded from the
 * items, checking those whose ids the presenter holds as selected.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal class FiltersToStateMapper(
    private val items: List<SelectableItem>?,
    private val presenter: FilterPostsItemsPresenter
) : (FilterPostsState) -> FilterPostsState {

    override fun invoke(state: FilterPostsState): FilterPostsState =
        if (items != null) {
            FilterPostsState.Loaded(items = items.map { CheckableItem(it, presenter.isSelected(it)) })
        } else FilterPostsState.Error
}
