package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model.Page
import userline.data.Post

@JsonClass(generateAdapter = true)
data class Userline_v4_Users(@Json(name = "results") internal val posts: List<Post_v4>,
                             internal val next: String?,
                             internal val previous: String?) : ToDomain<Page<List<Post>>> {
    override fun toDomain(): Page<List<Post>> {
        // Posts sit directly in results, with no one-post rule. An empty page throws instead of
        // giving an empty Page.
        if (posts.isEmpty())
            throw IllegalStateException("Impossible to parse Userline. It must have at least one post.")

        return Page(posts.toDomain(), next, previous)
    }
}
