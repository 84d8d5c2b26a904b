/*
 * Holds one token string, serialized under the JSON key facebook_access_token.
 */
package com.b21.http.data.user.api.parser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginFacebookBody(
    @Json(name = "facebook_access_token")
    val facebookAccessToken: String
)
