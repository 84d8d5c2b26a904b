/*
 * Moshi-generated adapters decode the user's own account JSON into Preferences_v2, a top-level
 * record that wraps nested preference, brand, profile picture and account manager objects. The
 * outer class flattens this by exposing getters that read from the nested preferences object on
 * every access. Some getters translate string codes into the Gender, AgeRange and FollowFilter
 * enums, and one converts the account manager into ContactInfo. The gender and ageGroup getters
 * throw on unrecognised strings, so reading them can fail even after parsing succeeded.
 */
package com.zenrizo.clean.data.self

import app.domain.contacts.ContactInfo
import app.profiles.AgeRange
import app.profiles.Gender
import com.zenrizo.clean.data.base.ToDomain
import follow.FollowFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties without defaults must be present in the JSON, or the generated adapter
 * rejects the whole payload; brand and profilePic may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Preferences_v2(
    val username: String,
    val name: String,
    val preferences: Preferences_v2sub,
    @Json(name = "brand_info") val brand: Preferences_v2brand?,
    @Json(name = "profile_pic")
    val profilePic: PreferencesProfilePic?
) {
    /**
     * Only the four nullable fields here may be missing; every other key is required.
     */
    @JsonClass(generateAdapter = true)
    data class Preferences_v2sub(
        @Json(name = "unread_notifications_count") val unreadNotifications: Int,
        @Json(name = "is_auto_newin_active") val isAutoMyItemActive: Boolean,
        @Json(name = "is_facebook_linked") val isFacebookLinked: Boolean,
        @Json(name = "has_facebook_friends_permission") val hasFacebookFriendsPermission: Boolean,
        @Json(name = "facebook_friends_count") val facebookFriendsCount: Int,
        @Json(name = "facebook_name") val facebookName: String,
        @Json(name = "email") val email: String,
        @Json(name = "phone_number") val phoneNumber: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "age_group") val ageGroup: String,
        @Json(name = "country") val country: String,
        @Json(name = "has_usable_password") val hasUsablePassword: Boolean,
        @Json(name = "notification_options") val notificationOptions: String?,
        @Json(name = "account_manager") val accountManager: PreferencesAccountManager?,
        @Json(name = "has_valid_billing_information") val hasBillingInfo: Boolean?,
        @Json(name = "has_accepted_policies") val hasAcceptedPolicies: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class PreferencesProfilePic(
        @Json(name = "medium") val medium: String
    )

    @JsonClass(generateAdapter = true)
    data class PreferencesAccountManager(
        val name: String,
        @Json(name = "phone_number") val phoneNumber: String,
        @Json(name = "profile_pic") val profilePicture: AccountManagerProfilePicture?
    ) : ToDomain<ContactInfo> {
        // The picture URL comes only from the medium size and is null when profile_pic is absent.
        override fun toDomain(): ContactInfo {
            return ContactInfo(name, phoneNumber, profilePicture?.medium)
        }
    }

    @JsonClass(generateAdapter = true)
    data class AccountManagerProfilePicture(
        val medium: String
    )

    @JsonClass(generateAdapter = true)
    data class Preferences_v2brand(
        @Json(name = "posts_count") val postsCount: Int
    )

    val unreadNotifications get() = preferences.unreadNotifications
    /**
     * Presence of the brand_info object alone decides this, so a brand with postsCount 0 still
     * counts as a brand.
     */
    val isBrand get() = brand != null
    val isFacebookLinked get() = preferences.isFacebookLinked
    val isAutoMyItemActive get() = preferences.isAutoMyItemActive
    val hasFacebookFriendsPermission get() = preferences.hasFacebookFriendsPermission
    val facebookFriendsCount get() = preferences.facebookFriendsCount
    val facebookName get() = preferences.facebookName
    val email get() = preferences.email
    val phoneNumber get() = preferences.phoneNumber
    /**
     * Matching is exact and case-sensitive, so "Male" throws while "unknown" maps to null.
     */
    val gender
        get(): Gender? {
            val gender = preferences.gender
            return when (gender) {
                "male" -> Gender.MALE
                "female" -> Gender.FEMALE
                "unknown" -> null
                else -> throw IllegalStateException("Unknown gender: ${preferences.gender}")
            }
        }
    /**
     * "teenager" maps to YOUNG; any unlisted value, including a different casing, throws
     * IllegalStateException.
     */
    val ageGroup
        get(): AgeRange? {
            val ageGroup = preferences.ageGroup
            return when (ageGroup) {
                "teenager" -> AgeRange.YOUNG
                "adult" -> AgeRange.ADULT
                "senior" -> AgeRange.SENIOR
                "unknown" -> null
                else -> throw IllegalStateException("Unknown age_group: ${preferences.ageGroup}")
            }
        }
    val countryCode get() = preferences.country
    val hasUsablePassword get() = preferences.hasUsablePassword
    // Missing or unrecognised options fall back to ALL
    val notificationOptions
        get(): FollowFilter {
            // Because matching is case-sensitive, "ON" also falls through to ALL.
            return when (preferences.notificationOptions) {
                "on" -> FollowFilter.ALL
                "fg" -> FollowFilter.FOLLOWING
                "off" -> FollowFilter.DISABLED
                else -> FollowFilter.ALL
            }
        }
    /**
     * A new ContactInfo is built on each read rather than cached.
     */
    val accountManager: ContactInfo? get() = preferences.accountManager?.toDomain()
    /**
     * A missing key reads as false, so false cannot tell "no billing info" apart from "not sent".
     */
    val hasBillingInfo get() = preferences.hasBillingInfo ?: false
    val hasAcceptedPolicies get() = preferences.hasAcceptedPolicies ?: false

    /**
     * Returns null when profile_pic was absent or null in the payload.
     */
    fun getProfileImage() = profilePic?.medium
}
