/*
 * Turns a retry's gender into RetryStateMapper; the gender itself is not used, so every retry sets
 * Loading.
 */
package com.b21.feature.filterpostsections.presentation

import app.profiles.Gender
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState

internal object SelectGenderFilters : (Gender) -> ((FilterPostsState) -> FilterPostsState) {
    override fun invoke(gender: Gender): (FilterPostsState) -> FilterPostsState = RetryStateMapper
}
