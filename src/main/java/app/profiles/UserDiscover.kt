package app.profiles

import domain.ProfilePicture

/**
 * Represents a user when fetching data from the discover api.
 * Has less information than a full UserProfile
 */
data class UserDiscover(
        val id: String,
        val username: String,
        val profilePic: ProfilePicture?,
        val name: String,
        val tagsCount: Int,
        val followedBy: Int,
        val following: FollowingState,
        val isVerified: Boolean
)
