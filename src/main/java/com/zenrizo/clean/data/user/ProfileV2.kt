package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.BrandInfoV2
import com.zenrizo.clean.data.base.ContestV2
import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.profiles.BrandProfile
import app.profiles.Profile
import app.profiles.User
import app.profiles.UserProfile

@JsonClass(generateAdapter = true)
data class ProfileV2(
        val id: String,
        val username: String,
        val name: String,
        val description: String,
        @Json(name = "tags_count") val tagsCount: Long,
        @Json(name = "follows_count_v2") val followsCount: Long,
        @Json(name = "followed_by_count") val followedByCount: Long,
        @Json(name = "profile_pic") val picture: ImageV2?,
        @Json(name = "is_followed_v2") val isFollowedByMe: Boolean,
        @Json(name = "is_subscribed") val isSubscribed: Boolean,
        @Json(name = "is_verified") val isVerified: Boolean,
        @Json(name = "website") val website: String,
        @Json(name = "is_suggested") val isSuggested: Boolean,
        @Json(name = "brand_info") val brandInfo: BrandInfoV2?,
        val contest: ContestV2?
) : ToDomain<Profile> {

    /**
     * Brand info alone decides the subtype. Every other field reaches both branches unchanged,
     * except the website, which is normalised first.
     */
    override fun toDomain(): Profile {
        // The User is built once and shared by both branches. Its following state comes from
        // isFollowedByMe and isSuggested together, through FollowingStateMapper, rather than from
        // either flag alone.
        val user =
                User(
                        id,
                        username,
                        name,
                        picture?.toDomain(),
                        isVerified,
                        User.Relationships(
                                isSubscribed,
                                FollowingStateMapper(isFollowedByMe, isSuggested).toDomain()
                        )
                )
        // The contest is converted before branching so both profile types get the same value. A
        // missing contest stays null instead of failing.
        val domainContest = contest?.toDomain()
        // An empty website is treated as absent
        val websiteOrNull = if (website.isEmpty()) null else website

        // Example: a payload with "brand_info": null, or with no such key, yields a UserProfile.
        // Any brand_info object yields a BrandProfile.
        return if (brandInfo == null) {
            UserProfile(
                    description,
                    followedByCount,
                    followsCount,
                    tagsCount,
                    user,
                    websiteOrNull,
                    domainContest
            )
        } else {
            // brandInfo is a val, so the null check above lets it be read here without a cast. Its
            // own tagsCount is passed next to the profile's tagsCount, so the two counts are kept
            // apart.
            BrandProfile(
                    description,
                    followedByCount,
                    followsCount,
                    tagsCount,
                    user,
                    websiteOrNull,
                    brandInfo.tagsCount,
                    domainContest
            )
        }
    }
}
