/*
 * Retrofit interface for the current user's preferences. GET reads them and PATCH sends changes.
 * Both return a Preferences_v2 body.
 */
package com.zenrizo.clean.data.self

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface SelfRestApi {

  @GET("v2/users/self/")
  fun preferences(): Single<Response<Preferences_v2>>

  /**
   * Returns Response rather than the bare body, so a non-2xx status reaches the caller as a value
   * instead of a stream error.
   */
  @PATCH("v2/users/self/")
  fun changePreferences(
      @Body changePreferencesMapper: ChangePreferencesMapper): Single<Response<Preferences_v2>>

}
