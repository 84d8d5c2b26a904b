/*
 * These are the UI requests, which are mapped one-to-one onto the matching UserAction types.
 */
package users.search

import app.profiles.FollowingState

sealed class UserIntent {

    data class GetButtoners(val query: String) : UserIntent()

    data class Follow(
            val username: String,
            val follow: Boolean,
            val followingState: FollowingState,
            val position: Int
    ) : UserIntent()
}
