/*
 * Retrofit declaration of the product categories endpoint. Each filter is an optional query
 * parameter, and Retrofit leaves out any query parameter whose value is null.
 */
package com.zenrizo.clean.data.category

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CatalogCategoryRestApi {

    @GET("v1/product-categories/")
    fun categories(@Query("age_group") ageGroup: String? = null,
                   @Query("gender") gender: String? = null,
                   @Query("country") countryCode: String? = null,
                   @Query("brand") brand: String? = null,
                   @Query("shoppable") shoppable: Boolean? = null
    ): Single<Response<CategoriesListResponse>>

}
