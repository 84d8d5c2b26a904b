/*
 * Turns a gender into a transform that ignores both it and the current state, yielding Idle.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.profiles.Gender
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.State

object ConstantTransformMapper {
  fun toConstantTransform(
    gender: Gender
  ): FilterPostsView.State.() -> State.Idle = {
    State.Idle
  }

}
