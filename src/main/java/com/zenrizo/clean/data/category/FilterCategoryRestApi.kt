/*
 * Retrofit declaration of a GET on v1/post-filters/categories/ with gender, country and age_range
 * query parameters, returned as a Single of the raw Retrofit Response; Retrofit leaves out a query
 * parameter whose value is null.
 */
package com.zenrizo.clean.data.category

import network.annotations.Endpoint

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FilterCategoryRestApi {

  @GET("v1/post-filters/categories/")
  @Endpoint
  fun filterPostsCategories(
      @Query(value = "gender") gender: String?,
      @Query(value = "country") countryCode: String,
      @Query(value = "age_range") ageRange: String?
  ): Single<Response<CategoriesListResponse>>
}
