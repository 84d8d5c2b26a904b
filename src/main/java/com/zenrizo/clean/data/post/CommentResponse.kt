/*
 * Wraps one page of Comment_v4 results with next and previous links and converts it to a domain
 * Page of Comment.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import userline.data.Comment

@JsonClass(generateAdapter = true)
data class CommentResponse(
    val results: List<Comment_v4>,
    val next: String?,
    val previous: String?
) : ToDomain<Page<List<Comment>>> {

    /**
     * Links pass through unchanged.
     */
    override fun toDomain() = Page(
        results.toDomain(),
        next,
        previous
    )

}
