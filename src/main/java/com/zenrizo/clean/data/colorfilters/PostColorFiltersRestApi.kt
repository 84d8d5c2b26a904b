/*
 * Retrofit declaration of a GET on v1/post-filters/colors/ with gender, country and age_range
 * query parameters, returning a Single of the raw paged reply; Retrofit leaves out null
 * parameters.
 */
package com.zenrizo.clean.data.colorfilters

import network.annotations.Endpoint

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PostColorFiltersRestApi {

  @GET("v1/post-filters/colors/")
  @Endpoint
  fun filterPostsColors(
      @Query(value = "gender") gender: String?,
      @Query(value = "country") countryCode: String,
      @Query(value = "age_range") ageRange: String?
  ): Single<Response<ResponseCatalogFilters>>
}
