/*
 * Holds a user with their follow and subscribe flags, and offers copy helpers that each change one
 * flag. Each helper returns the same instance when the value already matches.
 */
package app.profiles

import androidx.annotation.CheckResult
import app.model.ImageSet

data class User(
    val id: String,
    val username: String,
    val name: String,
    val picture: ImageSet?,
    val verified: Boolean,
    val relationships: Relationships,
) {

    data class Relationships(
        val subscribed: Boolean,
        val following: FollowingState
    )

    /**
     * Returns a copy of this User with the
     * [User.relationships].[Relationships.following] field set to [following].
     */
    @CheckResult
    fun withFollowing(following: Boolean): User {
        /**
         * The Boolean maps to FOLLOWING or NOTFOLLOWING. For example, a current FOLLOWING with
         * false skips both matching cases, so the copy sets NOTFOLLOWING.
         */
        return when {
            // When the state already equals the requested one, the same instance comes back, so
            // reference equality shows that nothing changed.
            following && relationships.following == FollowingState.FOLLOWING -> this
            !following && relationships.following == FollowingState.NOTFOLLOWING -> this
            else -> copy(relationships = relationships.copy(following = if (following) FollowingState.FOLLOWING else FollowingState.NOTFOLLOWING ))
        }
    }

    /**
     * Works like withFollowing but takes the FollowingState directly, so any value of that type
     * can be set.
     */
    @CheckResult
    fun withFollowingState(followingState: FollowingState): User {
        return when{
            this.relationships.following == followingState -> this
            else -> copy(relationships = relationships.copy(following = followingState))
        }
    }

    /**
     * Returns a copy of this User with the
     * [User.relationships].[Relationships.subscribed] field set to [subscribed].
     */
    @CheckResult
    fun withSubscribed(subscribed: Boolean): User {
        return when {
            relationships.subscribed == subscribed -> this
            else -> copy(relationships = relationships.copy(subscribed = subscribed))
        }
    }
}
