/*
 * Declares the two availability checks. Both call users/exists/ and differ only in the query
 * parameter. Unit bodies mean callers read only the status code.
 */
package com.zenrizo.clean.data.system

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SystemRestApi {

  @GET("users/exists/")
  @Headers("No-Authentication: true")
  fun emailExists(@Query("email") email: String): Single<Response<Unit>>

  @GET("users/exists/")
  @Headers("No-Authentication: true")
  fun usernameExists(@Query("username") username: String): Single<Response<Unit>>

}
