/*
 * Reducer actions that each turn the old FollowingSuggestedState into a new copy with updated
 * loading status and retry source.
 */
package following.state

import app.model.Reducer
import app.profiles.FollowSource

sealed class FollowingAction : Reducer<FollowingSuggestedState> {

  data class DataLoaded(
    val data: FollowingResults,
    val paginating: Boolean
  ) : FollowingAction() {

    /**
     * Replaces both lists, username and isMe wholesale, and clears retryType; paginating=true
     * yields PAGINATING, otherwise NONE.
     */
    override fun reduce(oldState: FollowingSuggestedState): FollowingSuggestedState {
      return oldState.copy(
          suggestedList = data.suggesteds,
          followingList = data.followings,
          username = data.username,
          isLoading = if (paginating) LoadingStatus.PAGINATING else LoadingStatus.NONE,
          retryType = null,
          isMe = data.isMe
      )
    }
  }

  data class Error(val retryType: FollowSource) : FollowingAction() {
    override fun reduce(oldState: FollowingSuggestedState): FollowingSuggestedState {
      // Stops loading and records which source to retry, keeping the existing lists.
      return oldState.copy(isLoading = LoadingStatus.NONE, retryType = retryType)
    }
  }

  object Paginating : FollowingAction() {
    override fun reduce(oldState: FollowingSuggestedState): FollowingSuggestedState {
      return oldState.copy(isLoading = LoadingStatus.PAGINATING, retryType = null)
    }
  }

}
