/*
 * Retrofit call for post-filter categories; gender and country are required queries, and age_range
 * is left out when null.
 */
package com.b21.feature.filterpostsections.data

import retrofit2.Response
import com.zenrizo.clean.data.category.CategoriesListResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface FilterCategoryRestApi {

    @GET("v1/post-filters/categories/")
    fun filterPostsCategories(@Query("gender") gender: String, @Query("country") country: String, @Query("age_range") ageRange: String?): Single<Response<CategoriesListResponse>>
}
