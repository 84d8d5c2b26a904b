/*
 * Retrofit endpoints for editorial data. Content is fetched by gender and country query. The first
 * product page is fetched by editorial id in the path, and later pages by a full URL. Every call
 * returns the Retrofit Response.
 */
package com.zenrizo.clean.data.editorial

import app.model.Page
import app.product.search.Product
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonClass
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EditorialRestApi {

    @GET("v1/editorial-content/")
    fun editorialContent(
        @Query("gender") gender: String, @Query("country") countryCode: String
    ): Single<Response<EditorialContentResponse>>

    @GET("v1/editorial-content/{id}/content/")
    fun editorialProducts(@Path("id") editorialId: String)
            : Single<Response<EditorialRestApi.ProductResponse>>

    @GET
    fun editorialProductsNextPage(@Url url: String)
            : Single<Response<EditorialRestApi.ProductResponse>>

    @JsonClass(generateAdapter = true)
    data class ProductResponse(
        val results: List<ProductApi>,
        val next: String?,
        val previous: String?
    ) : ToDomain<Page<List<Product>>> {

        override fun toDomain(): Page<List<Product>> = results.toDomain().let {
            Page(data = it, next = next, previous = previous) }
    }
}
