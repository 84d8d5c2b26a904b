/*
 * Holds a user record decoded by Moshi from snake_case JSON; only facebookName may be null or
 * absent.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FromUser(
    val id: String,
    val username: String,
    @Json(name = "profile_pic") val profilePic: PushUserImage,
    @Json(name = "facebook_name") val facebookName: String?
)
