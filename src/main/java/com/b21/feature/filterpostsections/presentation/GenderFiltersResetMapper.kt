/*
 * Maps each later load response to a ResetFiltersReducer built from the response's first
 * component, the item list, which keeps the current checks by id.
 */
package com.b21.feature.filterpostsections.presentation

import app.model.Response
import brands2.SelectableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal object GenderFiltersResetMapper :
    Function1<Response<List<SelectableItem>, Boolean>, (FilterPostsState) -> FilterPostsState> {
    override fun invoke(response: Response<List<SelectableItem>, Boolean>): (FilterPostsState) -> FilterPostsState =
        response.let { (items) -> ResetFiltersReducer(items) }
}
