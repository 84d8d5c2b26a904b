/*
 * Holds the ten fields for a username-and-password registration, including name, gender, country
 * code, birth date, a register_secret_token and two consent flags. Each property is read and
 * written under the JSON key in its @Json annotation, so fullName maps to name.
 */
package com.b21.feature.registerlogin.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterBody(
        @Json(name = "username") val username: String,
        @Json(name = "password") val password: String,
        @Json(name = "email") val email: String,
        @Json(name = "name") val fullName: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "country") val countryCode: String,
        @Json(name = "birth_date") val birthDay: String,
        @Json(name = "register_secret_token") val registerSecretToken: String,
        @Json(name = "has_accepted_policies") val hasAcceptedPolicies: Boolean,
        @Json(name = "has_accepted_marketing") val hasAcceptedMarketing: Boolean
)
