package com.zenrizo.clean.data.user

import app.model.Page
import app.profiles.User
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(val results: List<User_v2>,
                        val next: String?,
                        val previous: String?
) : ToDomain<Page<List<User>>> {
    /**
     * Each User_v2 result is mapped to User. The next and previous links are passed through
     * unchanged and may be null.
     */
    override fun toDomain() = Page(
            data = results.toDomain(),
            next = next,
            previous = previous
    )
}
