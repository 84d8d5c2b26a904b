/*
 * Reducer for scan that applies the incoming transform to the previous state, so each emitted
 * state is the previous one transformed.
 */
package com.b21.feature.filterpost.presentation.filterposts

import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.State
import io.reactivex.functions.BiFunction

object TransformApplier :
  BiFunction<State, (FilterPostsView.State) -> FilterPostsView.State, State> {
  override fun apply(
    previousValue: State,
    transformation: (FilterPostsView.State) -> State
  ): State = transformation(previousValue)
}
