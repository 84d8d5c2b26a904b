/*
 * Holds the access and refresh token pair, read from and written to JSON under snake_case keys.
 */
package com.b21.http.data.auth.parser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessToken(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
