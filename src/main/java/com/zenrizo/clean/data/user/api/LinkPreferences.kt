/*
 * Wire model for the names of linked social accounts; either name may be null or missing in the
 * JSON.
 */
package com.zenrizo.clean.data.user.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkPreferences(
    @Json(name = "facebook_name") val facebookName: String?,
    @Json(name = "instagram_name") val instagramName: String?
)
