/*
 * Loaded suggested and followed users with the username and isMe flag.
 */
package following.state

import app.profiles.User

data class FollowingResults(
  val suggesteds: List<User>,
  val followings: List<User>,
  val username: String,
  val isMe: Boolean
)
