/*
 * JSON error entry with a numeric code and a message, readable only within this module.
 */
package com.zenrizo.clean.data.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordError(
    internal val code: Int,
    internal val message: String
)
