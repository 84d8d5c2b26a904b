/*
 * Holds one page of posts decoded from JSON with optional next and previous links, and turns it
 * into a domain Page of Post lists.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import app.model.Page
import userline.data.Post

@JsonClass(generateAdapter = true)
data class PostResponse(val results: List<Post_v4>,
                        val next: String?,
                        val previous: String?) : ToDomain<Page<List<Post>>> {

    override fun toDomain(): Page<List<Post>> = Page(results.toDomain(), next, previous)
}
