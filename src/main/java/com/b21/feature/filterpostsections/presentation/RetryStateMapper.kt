/*
 * Reducer that ignores the previous state and always returns Loading, used when a retry event
 * arrives.
 */
package com.b21.feature.filterpostsections.presentation

import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal object RetryStateMapper : (FilterPostsState) -> FilterPostsState {
    override fun invoke(state: FilterPostsState): FilterPostsState = FilterPostsState.Loading
}
