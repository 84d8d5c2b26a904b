package com.zenrizo.clean.data.user

import app.profiles.FollowingState
import app.profiles.User
import app.profiles.UserAndPosts
import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.post.PostResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAndPosts_v4(
        internal val id: String,
        internal val username: String,
        internal val name: String,
        @Json(name = "tags_count") internal val tagsCount: Long?,
        internal val posts: PostResponse?,
        @Json(name = "profile_pic") internal val picture: ImageV2?,
        @Json(name = "is_verified") internal val isVerified: Boolean
): ToDomain<UserAndPosts> {
    /**
     * A null tagsCount becomes 0 and a null posts, or posts whose mapped data is null, becomes an
     * empty list. Relationships are always set to false with NOTFOLLOWING, since this payload has
     * no relationship fields.
     */
    override fun toDomain() = UserAndPosts(
            user = User(
                    id = id,
                    username = username,
                    name = name,
                    picture = picture?.toDomain(),
                    verified = isVerified,
                    relationships = User.Relationships(false, FollowingState.NOTFOLLOWING)
            ),
            tagCount = tagsCount ?: 0L,
            posts = posts?.toDomain()?.data ?: listOf()
    )

}
