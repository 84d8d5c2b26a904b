/*
 * Wraps the "results" array of a response and turns it into one page of posts: no entries give an
 * empty page, and two or more throw.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import userline.data.Post
import app.model.Page

@JsonClass(generateAdapter = true)
data class WhatIShareResponse(
        @Json(name = "results") val userlines: List<Userline_v4_Users>
) : ToDomain<Page<List<Post>>> {

    override fun toDomain(): Page<List<Post>> {
        // Despite its name, posts is a list of pages, and posts[0] is returned as the page itself.
        val posts = userlines.toDomain()
        if (posts.size > 1) {
            throw IllegalStateException("Each Post Page List must have at max one post in it")
        }
        return if (posts.isEmpty()) Page(emptyList(), null, null) else posts[0]
    }
}
