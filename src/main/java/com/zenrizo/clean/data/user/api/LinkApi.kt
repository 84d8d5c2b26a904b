/*
 * Wire model for a JSON object that holds one required preferences object.
 */
package com.zenrizo.clean.data.user.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkApi(
    @Json(name = "preferences") val preferences: LinkPreferences
)
