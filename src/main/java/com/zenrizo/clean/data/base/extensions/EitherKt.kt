package com.zenrizo.clean.data.base.extensions

import result.Result as Either
import app.model.Page
import app.model.Response
import api.ApiResult as Result

/**
 * Gives Right only when responseState is true and payload is non-null. The !! relies on that
 * check.
 */
fun <T> Response<out T, Boolean>.toEither(): Either<Throwable, T> =
        Either.create(this.responseState && this.payload != null, { this.payload!! }, { RuntimeException("Error in response") })

/**
 * A successful result with null data still becomes Left.
 */
fun <T, S> Result<T, S>.toEither(): Either<Throwable, Page<T>> =
        Either.create(this.isSuccess && this.data != null, { Page(this.data!!, this.next, this.previous) }, { RuntimeException("Error in response") })

/**
 * On Left, data, next and previous are all passed as null.
 */
fun <T> Either<Throwable, Page<T>>.toPaginatedResult(): Result<T, Unit> =
        Result.createPaginated(this.isRight, (this as? Either.Right)?.value?.data, (this as? Either.Right)?.value?.next, (this as? Either.Right)?.value?.previous)

/**
 * The Right value is dropped; only success or failure is kept.
 */
fun <T> Either<Throwable, T>.toUnitResult(): Result<T, Unit> =
        Result.create(this.isRight, null)

/**
 * On Left the value is null and the flag false.
 */
fun <T> Either<Throwable, T>.toResponse(): Response<T, Boolean> =
        Response((this as? Either.Right)?.value, this.isRight)
