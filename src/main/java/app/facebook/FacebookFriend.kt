/*
 * Immutable friend record with optional Facebook name, avatar URL and follow flag.
 */
package app.facebook

data class FacebookFriend(
  val id: String,
  val username: String,
  val facebookName: String?,
  val isFollowedByMe: Boolean,
  val avatarUrl: String?,
)
