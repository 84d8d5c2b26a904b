/*
 * Converts between the app's response wrappers and Result, where a Right carries the success value
 * and a failure carries a Throwable. Each success check also tests the data for null, so the
 * lambdas that use !! are paired with a condition that covers the same value.
 */
package com.zenrizo.clean.data.base.extensions

import result.Result
import app.model.Page
import app.model.Response
import api.ApiResult

fun <T> Response<out T, Boolean>.toEither(): Result<Throwable, T> =
        Result.create(this.responseState && this.payload != null, { this.payload!! }, { RuntimeException("Error in response") })

fun <T, S> ApiResult<T, S>.toEither(): Result<Throwable, Page<T>> =
        Result.create(this.isSuccess && this.data != null, { Page(this.data!!, this.next, this.previous) }, { RuntimeException("Error in response") })

/**
 * Any non-Right result yields null data, next and previous, so only isRight tells the caller
 * whether the page can be used.
 */
fun <T> Result<Throwable, Page<T>>.toPaginatedResult(): ApiResult<T, Unit> =
        ApiResult.createPaginated(this.isRight, (this as? Result.Right)?.value?.data, (this as? Result.Right)?.value?.next, (this as? Result.Right)?.value?.previous)

fun <T> Result<Throwable, T>.toUnitResult(): ApiResult<T, Unit> =
        ApiResult.create(this.isRight, null)

fun <T> Result<Throwable, T>.toResponse(): Response<T, Boolean> =
        Response((this as? Result.Right)?.value, this.isRight)
