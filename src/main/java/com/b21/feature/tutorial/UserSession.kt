/*
 * Holds one user's tutorial progress, meaning two counters and three flags for which tutorials
 * were seen, kept as JSON through Moshi.
 */
package com.b21.feature.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the generated UserSessionJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserSession(
    @Json(name = "userId") val userId: String,
    @Json(name = "sessionCount") var sessionCount: Int,
    @Json(name = "tagSeenCount") var tagSeenCount: Int,
    @Json(name = "hasSeenLead") var hasSeenLead: Boolean,
    @Json(name = "hasSeenTag") var hasSeenTag: Boolean,
    @Json(name = "hasSeenFeedToTagTutorial") var hasSeenFeedToTagTutorial: Boolean
)
