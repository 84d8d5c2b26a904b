/*
 * Retrofit call for the enabled feature flags; platform defaults to "android", and a null country
 * is left out of the query string.
 */
package com.b21.commons.abtest.data

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ABTestRestApi {

    @Headers("No-Authentication: true")
    @GET("v1/feature-flags/")
    fun getABTestsInfo(
        @Query("user_id") userId: String,
        @Query("country") countryCode: String? = null,
        @Query("platform") platform: String = "android"
    ): Single<Response<ABTestsInfoMapper>>
}
