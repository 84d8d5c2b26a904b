/*
 * Holds one contest as decoded from snake_case JSON and converts it to the domain Contest by
 * parsing the end timestamp into an Instant.
 */
package com.zenrizo.clean.data.base

import app.profiles.Contest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestV2(
    val id: String,
    val name: String,
    val text: String,
    val info: String,
    @Json(name = "has_participated")
    val hasParticipated: Boolean,
    @Json(name = "end_datetime")
    val timestamp: String,
) : ToDomain<Contest> {
    /**
     * string2Instant throws on a timestamp that doesn't fit its pattern, so a malformed
     * end_datetime fails here rather than during JSON decoding.
     */
    override fun toDomain(): Contest =
        Contest(
            id,
            name,
            text,
            info,
            timestamp.string2Instant(),
            hasParticipated
        )
}
