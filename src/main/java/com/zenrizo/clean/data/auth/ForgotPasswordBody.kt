/*
 * Request body for password recovery, sent as JSON with nullable username and email.
 */
package com.zenrizo.clean.data.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordBody(
    @Json(name = "username") val username: String?,
    @Json(name = "email") val email: String?
)
