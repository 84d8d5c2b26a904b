/*
 * Declares the Retrofit calls for the product catalog and for following page links, plus the JSON
 * response model that maps to a domain Page. Both calls return the same ResultProducts body, so a
 * first page and a followed link decode and map the same way.
 */
package com.zenrizo.clean.data.product

import retrofit2.Response
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.model.Page
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import app.product.search.ProductSearchResult
import io.reactivex.Single

interface SearchProductRestApi {

    @GET("v2/catalog/products/")
    fun products(
            @Query("brand") brandName: String? = null,
            @Query("q") q: String? = null,
            @Query("shoppable") shoppable: Boolean? = null,
            @Query("in_catalogue") inCatalogue: Boolean? = null,
            @Query("category") categoryId: String? = null,
            @Query("age_group") ageGroup: String? = null,
            @Query("gender") gender: String? = null,
            @Query("price_min") priceMin: String? = null,
            @Query("price_max") priceMax: String? = null,
            @Query("sort") sort: String? = null,
            @Query("brand_id") brandId: String? = null,
            @Query("url") url: String? = null,
            @Query("country") country: String? = null,
            @Query("top_brands") topBrands: Boolean? = null,
            @Query("min_discount_percentage") minDiscountPercentage: Int? = null,
            @Query("offline") offline: Boolean? = null,
            @Query("created_after") createdAfter: String? = null
    ): Single<Response<ResultProducts>>

    @GET
    fun productsUrl(@Url url: String): Single<Response<ResultProducts>>

    /**
     * generateAdapter = true makes Moshi use the generated adapter class for this type.
     */
    @JsonClass(generateAdapter = true)
    class ResultProducts(
            val results: List<ProductApi>,
            val next: String?,
            val previous: String?,
            val count: Int
    ) : ToDomain<Page<ProductSearchResult>> {
        override fun toDomain() = Page(
                data = ProductSearchResult(
                        products = results.map { it.toDomain() },
                        count = count
                ),
                next = next,
                previous = previous
        )
    }

}
