/*
 * Retrofit declaration of the GET request for post price filters. Retrofit leaves out age_range
 * when it is null, and the raw Response gives status and errors to the caller's transformer.
 */
package com.zenrizo.clean.data.filterprice

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import com.zenrizo.clean.data.pricefilters.PriceFilter_v1

import io.reactivex.Single

interface PostPriceFiltersRestApi {

    @GET("v1/post-filters/prices/")
    fun filterPostsPrices(
        @Query("gender") gender: String, @Query("country") countryCode: String,
        @Query("age_range") ageRange: String?
    ): Single<Response<PriceFilter_v1>>
}
