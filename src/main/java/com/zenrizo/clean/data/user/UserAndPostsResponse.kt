package com.zenrizo.clean.data.user

import app.model.Page
import app.profiles.UserAndPosts
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAndPostsResponse(val results: List<UserAndPosts_v4>,
                                val next: String?,
                                val previous: String?) : ToDomain<Page<List<UserAndPosts>>> {
    /**
     * Only results is converted. next and previous go into Page unchanged, including null.
     */
    override fun toDomain(): Page<List<UserAndPosts>> {
        return Page(results.toDomain(), next, previous)
    }
}
