/*
 * Holds a user with a nested relationship object as parsed from JSON and maps both to domain
 * types, turning each optional flag into a plain false when it is null.
 */
package com.zenrizo.clean.data.user

import app.profiles.User
import com.zenrizo.clean.data.base.ImageV3
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User_v4(
        internal val id: String,
        internal val username: String,
        internal val name: String,
        @Json(name = "profile_pic") internal val picture: ImageV3?,
        @Json(name = "is_verified") internal val isVerified: Boolean?,
        @Json(name = "relationship") internal val relationships: Relationships
) : ToDomain<User> {
    /**
     * isVerified == true maps both null and false to false.
     */
    override fun toDomain() = User(id, username, name,
        picture?.toDomain(), isVerified == true,
        relationships.toDomain())

    @JsonClass(generateAdapter = true)
    data class Relationships(
            @Json(name = "is_subscribed") internal val subscribed: Boolean,
            @Json(name = "is_followed_v2") internal val following: Boolean?,
            @Json(name = "is_suggested") internal val isSuggested: Boolean?
    ) : ToDomain<User.Relationships> {
        override fun toDomain() = User.Relationships(subscribed,
                FollowingStateMapper(following == true, isSuggested == true).toDomain())
    }
}
