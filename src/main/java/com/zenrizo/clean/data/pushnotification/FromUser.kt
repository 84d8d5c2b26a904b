/*
 * Holds the JSON shape of a notification's sending user: three required fields, with snake_case
 * keys mapped by @Json, plus two nullable names.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FromUser(val id: String,
                    val username: String,
                    @Json(name = "profile_pic")
                    val profilePic: PushUserImage,
                    @Json(name = "facebook_name")
                    val facebookName: String?,
                    val name: String?)
