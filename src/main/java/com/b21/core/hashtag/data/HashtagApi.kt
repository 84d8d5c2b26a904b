/*
 * Holds one hashtag as read from JSON, with image_url optional, and copies its three values
 * unchanged into the domain Hashtag.
 */
package com.b21.core.hashtag.data

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.hashtag.Hashtag

@JsonClass(generateAdapter = true)
data class HashtagApi(
    val name: String,
    val occurrences: Int,
    @Json(name = "image_url") val imageUrl: String?
) : ToDomain<Hashtag> {
    override fun toDomain() = Hashtag(name, occurrences, imageUrl)
}
