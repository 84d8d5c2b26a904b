/*
 * Maps a v4 userline page to a domain Page of the userlines' posts, keeping the next and previous
 * links unchanged.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model.Page
import userline.data.Post

/**
 * Userline v4 response.
 */
@JsonClass(generateAdapter = true)
data class UserlineResponse(@Json(name = "results") val userlines: List<Userline_v4>,
                            val next: String?,
                            val previous: String?
) : ToDomain<Page<List<Post>>> {
    override fun toDomain(): Page<List<Post>> {
        userlines.toDomain().also { posts ->
            posts.forEach {
                // Example: three userlines with one post each give a page of three posts, but a
                // userline with two posts throws.
                if (it.size != 1) throw IllegalStateException("Each Userline must have exactly one post in it")
            }
        }.flatten().let {
            return Page(it, this.next, this.previous)
        }
    }
}
