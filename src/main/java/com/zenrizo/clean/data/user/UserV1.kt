package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.moshi.ProfileImageQualifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.profiles.User

/**
 * following and suggested are nullable so responses without those keys still parse.
 */
@JsonClass(generateAdapter = true)
data class UserV1(
    val id: String,
    val username: String,
    val name: String,
    @Json(name = "user_profile")
    val profile: UserProfile,
    @Json(name = "is_followed_v2")
    val following: Boolean?,
    @Json(name = "is_suggested")
    val suggested: Boolean?
) : ToDomain<User> {
    @JsonClass(generateAdapter = true)
    data class UserProfile(
        @ProfileImageQualifier
        @Json(name = "profile_pic")
        val profilePic: ImageV2?
    )

    /**
     * Null or absent flags count as false through == true. The two false literals are fixed
     * values, not read from JSON, and a missing profile picture maps to null.
     */
    override fun toDomain(): User =
        User(
            id,
            username,
            name,
            profile.profilePic?.toDomain(),
            false,
            User.Relationships(
                false,
                FollowingStateMapper(
                    following == true,
                    suggested == true
                ).toDomain()
            )
        )
}
