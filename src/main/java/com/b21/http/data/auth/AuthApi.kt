/*
 * Holds the access and refresh tokens read from the JSON keys access_token and refresh_token, and
 * turns them into an Auth.
 */
package com.b21.http.data.auth

import auth.Auth
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthApi(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String
) : ToDomain<Auth> {
    override fun toDomain() = Auth(accessToken, refreshToken)
}
