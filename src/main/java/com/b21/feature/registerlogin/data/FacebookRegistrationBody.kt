/*
 * Carries a Facebook access token, username, birth date, country and two consent flags. Moshi
 * reads and writes each property under the JSON key in its @Json annotation, so birthDay maps to
 * birth_date.
 */
package com.b21.feature.registerlogin.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookRegistrationBody(
    @Json(name = "facebook_access_token") val facebookAccessToken: String,
    @Json(name = "username") val username: String,
    @Json(name = "birth_date") val birthDay: String,
    @Json(name = "country") val country: String,
    @Json(name = "has_accepted_policies") val hasAcceptedPolicies: Boolean,
    @Json(name = "has_accepted_marketing") val hasAcceptedMarketing: Boolean
)
