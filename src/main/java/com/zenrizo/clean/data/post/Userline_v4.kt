package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import userline.data.Post

/**
 * Userline v4 model. Every Userline must have at least one of its [posts].
 */
@JsonClass(generateAdapter = true)
data class Userline_v4(@Json(name = "results") internal val posts: List<Post_v4>) : ToDomain<List<Post>> {
    override fun toDomain(): List<Post> {
        // Callers can rely on at least one post. UserlineResponse further narrows this to exactly
        // one.
        if (posts.isEmpty()) throw IllegalStateException("Impossible to parse Userline. It must have at least one post.")
        return posts.toDomain()
    }
}
