/*
 * Maps the first load response to a FiltersToStateMapper over its item list, so that list is
 * checked from the presenter's restored ids; the other component is unused.
 */
package com.b21.feature.filterpostsections.presentation

import app.model.Response
import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

class GenderFiltersToStateMapper(
    private val presenter: FilterPostsItemsPresenter
) : Function1<Response<List<SelectableItem>, Boolean>, (FilterPostsState) -> FilterPostsState> {
    override fun invoke(response: Response<List<SelectableItem>, Boolean>): (FilterPostsState) -> FilterPostsState =
        response.let { (items) -> FiltersToStateMapper(items, presenter) }
}
