/*
 * Holds a user's style ids and birth date string for JSON exchange.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStyles(
    val styles: List<Long>,
    @Json(name = "birth_date") val birthDate: String
)
