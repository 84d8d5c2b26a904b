/*
 * Receives a user row's selections, profile taps, follow changes and unfollows, each keyed by
 * username.
 */
package app.people.adapter

import app.profiles.FollowingState

interface UserActionListener {
   fun onUserSelected(username: String)
   fun onProfileClick(username: String)
   fun onFollowChanged(user: String, isFollowing: Boolean, state: FollowingState)
   fun onUnfollow(username: String)
}
