package com.zenrizo.clean.data.user

import app.profiles.User
import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User_v2(
        val id: String,
        val username: String,
        val name: String,
        @Json(name = "profile_pic") val picture: ImageV2?,
        @Json(name = "is_followed_v2") val isFollowedByMe: Boolean,
        @Json(name = "is_suggested") val isSuggested: Boolean
) : ToDomain<User> {
    /**
     * No verification or subscription field exists here, so both go in as false, and following
     * state is derived from the two flags by FollowingStateMapper.
     */
    override fun toDomain() = User(id, username, name,
        picture?.toDomain(),
        false,
        User.Relationships(false,
        FollowingStateMapper(isFollowedByMe, isSuggested).toDomain())
    )
}
