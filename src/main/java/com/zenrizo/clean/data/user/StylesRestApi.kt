/*
 * Declares the Retrofit GET call for suggested clusters; the Response wrapper keeps the HTTP
 * status instead of failing on error codes.
 */
package com.zenrizo.clean.data.user

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.Single

interface StylesRestApi {

    @GET("v2/suggested/clusters/")
    fun getClusters(@Query("country") country: String,
                    @Query("is_woman") isWoman: Int?,
                    @Query("age_group") ageGroup: String?
    ): Single<Response<StylesApi>>
}
