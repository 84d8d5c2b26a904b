/*
 * Declares the Retrofit call that POSTs a ForgotPasswordBody for password recovery and emits the
 * raw Response, whose body is Unit.
 */
package com.zenrizo.clean.data.auth

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import io.reactivex.Single

interface ForgotPasswordRestApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL. The query string is fixed here.
     */
    @Headers("No-Authentication: optional")
    @POST("/v2/auth/password/?action=recover")
    fun recoverPassword(@Body forgotPasswordBody: ForgotPasswordBody): Single<Response<Unit>>
}
