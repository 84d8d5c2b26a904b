/*
 * Holds string key constants and two `toUserlineEither` overloads that reduce both response shapes
 * to `Result<UserlineException, T>`.
 */
@file:JvmName("UserlineDataRepositoryKt")

package com.zenrizo.clean.data.post

import app.model.Response
import result.Result
import com.zenrizo.clean.domain.post.UserlineException

/**
 * All of these except `DISCOVER` end in an underscore.
 */
const val WHAT_I_SHARE = "WHAT-I-SHARE_"
const val CLOSET = "CLOSET_"
const val DISCOVER = "DISCOVER"
const val FEED_FOLLOWING = "FEEDFOLLOWING_"
const val FEED_FOR_YOU = "FEEDFORYOU_"
const val BUTTONERS = "BUTTONERS_"
const val COMBINE = "COMBINE_"
const val FILTER = "FILTER_"
const val POST = "POST_"

/**
 * Succeeds only when the flag is true and the payload is non-null; `(page, false)` and `(null,
 * true)` both give `Default("Error in response")`.
 */
fun <T : Any> Response<out T?, Boolean>.toUserlineEither(): Result<UserlineException, T> =
        if (this.responseState && this.payload != null) {
            Result.success(this.payload!!)
        } else {
            Result.failure(UserlineException.Default("Error in response"))
        }

/**
 * Keeps the success value and wraps any `Throwable` in `Default`.
 */
fun <T> Result<out Throwable, out T>.toUserlineEither(): Result<UserlineException, T> = when (this) {
    is Result.Success -> Result.Success(this.value)
    is Result.Failure -> Result.Failure(UserlineException.Default(this.value))
}
