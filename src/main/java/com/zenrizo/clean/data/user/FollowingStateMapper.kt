/*
 * Folds the two API flags into one FollowingState; of the four combinations, only both-true has no
 * state of its own.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ToDomain
import logging.Logger
import app.profiles.FollowingState

data class FollowingStateMapper(
    val isFollowing: Boolean,
    val isSuggested: Boolean
) : ToDomain<FollowingState> {

  override fun toDomain(): FollowingState {
    return when {
      !isFollowing && !isSuggested -> FollowingState.NOTFOLLOWING
      !isFollowing && isSuggested -> FollowingState.SUGGESTED
      isFollowing && !isSuggested -> FollowingState.FOLLOWING
      else -> {
        Logger.log("User is followed and suggested. Fallback to FOLLOWING")
        FollowingState.FOLLOWING
      }
    }
  }
}
