package com.b21.feature.publish.data.hasthags

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.hashtag.Hashtag

/**
 * name and occurrences are required. image_url may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class HashtagApi(
    val name: String,
    val occurrences: Int,
    @Json(name = "image_url") val imageUrl: String?
) : ToDomain<Hashtag> {

    override fun toDomain(): Hashtag {
        return Hashtag(name, occurrences, imageUrl)
    }
}
