/*
 * Holds the reply to a post report; the JSON key report_kind maps to reportKind, and owner and
 * timestamp may be absent.
 */
package com.zenrizo.net.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseReport(
        val owner: String?,
        val timestamp: String?,
        @Json(name = "report_kind") val reportKind: Int,
        val status: Int
)
