/*
 * Builds the request body for changing the user's profile and preferences, which Moshi serializes
 * with snake_case keys. The secondary constructor takes domain types (Gender, AgeRange,
 * FollowFilter), turns them into strings with toData(), and nests them under a preferences object.
 * The four top-level profile fields pass through unchanged.
 */
package com.zenrizo.clean.data.self

import app.profiles.AgeRange
import app.profiles.Gender
import com.zenrizo.clean.data.base.toData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import follow.FollowFilter

/**
 * With generateAdapter = true, Moshi uses the generated ChangePreferencesMapperJsonAdapter for
 * this class.
 */
@JsonClass(generateAdapter = true)
data class ChangePreferencesMapper(
    @Json(name = "name") val name: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "website") val website: String?,
    @Json(name = "preferences") val preferences: PreferencesSub?
) {
    /**
     * Holds the preferences as their serialized forms, so gender, ageGroup and notificationOptions
     * are strings here. The key is_auto_newin_active maps to isAutoMyItemActive.
     */
    @JsonClass(generateAdapter = true)
    data class PreferencesSub(
        @Json(name = "gender") val gender: String?,
        @Json(name = "age_group") val ageGroup: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "phone_number") val phoneNumber: String?,
        @Json(name = "notification_options") val notificationOptions: String?,
        @Json(name = "is_auto_newin_active") val isAutoMyItemActive: Boolean?,
        @Json(name = "has_accepted_policies") val isPolicyAccepted: Boolean?,
        @Json(name = "has_accepted_marketing") val isMarketingAccepted: Boolean?
    )

    constructor(
        name: String?,
        username: String?,
        description: String?,
        website: String?,
        gender: Gender?,
        ageGroup: AgeRange?,
        email: String?,
        phoneNumber: String?,
        notificationOptions: FollowFilter?,
        isAutoMyItemActive: Boolean?,
        isPolicyAccepted: Boolean?,
        isMarketingAccepted: Boolean?
    ) : this(
        name,
        username,
        description,
        website,
        // The preferences block is only sent when at least one preference is set
        if (gender == null && ageGroup == null && email == null && phoneNumber == null && notificationOptions == null &&
            isAutoMyItemActive == null && isPolicyAccepted == null && isMarketingAccepted == null
        ) null else PreferencesSub(
            gender?.toData(),
            ageGroup?.toData(),
            email,
            phoneNumber,
            notificationOptions?.toData(),
            isAutoMyItemActive,
            isPolicyAccepted,
            isMarketingAccepted
        )
    )
}
