/*
 * Combines a retry event with the latest gender by dropping the event and returning the gender.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.profiles.Gender
import io.reactivex.functions.BiFunction

object GenderEventCombiner :
  BiFunction<FilterPostsView.Event.Retry, Gender, Gender> {
  override fun apply(
    t1: FilterPostsView.Event.Retry,
    gender: Gender
  ): Gender = gender
}
