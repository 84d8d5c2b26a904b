/*
 * Holds one closet as read from the v4 JSON, with is_private mapped to isPrivate, and converts it
 * to a domain Closet.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import userline.data.Closet

@JsonClass(generateAdapter = true)
data class Closet_v4(
    internal val id: String,
    internal val title: String,
    @Json(name = "is_private")
    internal val isPrivate: Boolean,
    val posts: UserlineResponse
) : ToDomain<Closet> {
    /**
     * Its posts are converted as well.
     */
    override fun toDomain(): Closet {
        return Closet(
            id,
            title,
            isPrivate,
            posts.toDomain()
        )
    }
}
