/*
 * Represents one user entry from a discover JSON response and converts it into the domain
 * UserDiscover. JSON keys map to properties through the @Json names, and the optional fields are
 * given defaults during conversion.
 */
package com.zenrizo.clean.data.discover.parser

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.user.FollowingStateMapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ProfilePicture
import app.profiles.UserDiscover

@JsonClass(generateAdapter = true)
data class UserDiscoverResponse(
    val id: Long,
    val username: String,
    @Json(name = "profile_pic") val profilePic: ProfilePic?,
    val name: String,
    @Json(name = "tags_count") val tagsCount: Int?,
    @Json(name = "followed_by") val followedBy: Int?,
    @Json(name = "is_followed_v2") val following: Boolean?,
    @Json(name = "is_suggested") val isSuggested: Boolean?,
    @Json(name = "is_verified") val isVerified: Boolean?
) : ToDomain<UserDiscover> {

    /**
     * The Long id becomes a String, null counts become 0 and null flags become false. For example,
     * a null is_followed_v2 with is_suggested true reaches FollowingStateMapper as (false, true),
     * while a missing profilePic stays null.
     */
    override fun toDomain() = UserDiscover(
        id.toString(), username, profilePic?.let { ProfilePicture(it.small, it.medium, it.large) },
        name, tagsCount ?: 0, followedBy ?: 0,
        FollowingStateMapper(following ?: false, isSuggested ?: false).toDomain(),
        isVerified ?: false
    )
}
