/*
 * Maps a following state to a flag; only FOLLOWING counts.
 */
package app.extensions

import app.profiles.FollowingState

fun FollowingState.isFollowing(): Boolean = when(this) {
  FollowingState.FOLLOWING -> true
  FollowingState.NOTFOLLOWING, FollowingState.SUGGESTED -> false
}
