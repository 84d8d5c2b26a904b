/*
 * These are the actions the handler runs: a user search, or setting following for the user at a
 * list position.
 */
package users.search

import app.profiles.FollowingState

sealed class UserAction {

    data class GetButtoners(val query: String) : UserAction()

    data class FollowUser(
            val username: String,
            val follow: Boolean,
            val followingState: FollowingState,
            val position: Int
    ) : UserAction()
}
