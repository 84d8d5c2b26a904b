/*
 * Following screen state; a non-null retryType names the source whose load reported an error.
 */
package following.state

import app.profiles.FollowSource
import app.profiles.User

data class FollowingSuggestedState(
  val suggestedList: List<User>,
  val followingList: List<User>,
  val username: String,
  val isLoading: LoadingStatus,
  val retryType: FollowSource?,
  val isMe: Boolean
)
