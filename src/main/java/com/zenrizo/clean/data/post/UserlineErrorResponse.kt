package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.domain.post.UserlineException
import com.squareup.moshi.JsonClass

private const val BLACKLISTED_HASHTAG = "100"

@JsonClass(generateAdapter = true)
data class UserlineErrorResponse(
    val errors : List<Error>
): ToDomain<UserlineException> {

        @JsonClass(generateAdapter = true)
        data class Error(
                internal val code: String,
                internal val message: String)

        /**
         * Only the first error counts. Code "100" maps to IsBlacklistedHashtag, any other code
         * gives Default with the code and message, and an empty list gives Default("Empty error").
         */
        override fun toDomain() =
                if (errors.size > 0) {
                    val error = errors.get(0)
                    when (error.code) {
                        BLACKLISTED_HASHTAG -> UserlineException.IsBlacklistedHashtag
                        else -> UserlineException.Default("Unknown error code ${error.code} with message ${error.message}")
                    }
                } else {
                    UserlineException.Default("Empty error")
                }
}
