/*
 * Scan accumulator for the state stream that applies the incoming reducer to the previous state
 * and returns the result as the new state.
 */
package com.b21.feature.filterpostsections.presentation

import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal object ApplyStateTransformation : (FilterPostsState, (FilterPostsState) -> FilterPostsState) -> FilterPostsState {
    override fun invoke(previousValue: FilterPostsState, transformation: (FilterPostsState) -> FilterPostsState): FilterPostsState =
        transformation.invoke(previousValue)
}
