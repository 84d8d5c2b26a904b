/*
 * Holds one JSON page of closets with its next and previous links and maps it to a domain Page.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import userline.data.Closet
import app.model.Page

@JsonClass(generateAdapter = true)
data class ClosetResponse(
    val results: List<Closet_v4>,
    val next: String?,
    val previous: String?
) : ToDomain<Page<List<Closet>>> {
    /**
     * Links are passed through as they are.
     */
    override fun toDomain(): Page<List<Closet>> {
        return Page(
            results.toDomain(),
            next,
            previous
        )
    }
}
