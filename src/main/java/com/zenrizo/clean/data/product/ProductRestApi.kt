/*
 * Declares Retrofit endpoints for product lookup, similar products and product creation, each
 * returning a Single of a Retrofit Response so callers can check the HTTP status. ResponseList
 * turns a page of API products into a domain Page and keeps the next and previous links.
 */
package com.zenrizo.clean.data.product

import retrofit2.Response
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import app.model.Page
import io.reactivex.Single
import app.product.search.Product

interface ProductRestApi {

  @GET("v2/catalog/products/{productId}/similar/")
  fun similarProducts(@Path("productId") productId: String, @Query("country") countryCode: String): Single<Response<ResponseList>>

  @GET
  fun similarProductsUrl(@Url url: String): Single<Response<ResponseList>>

  /**
   * The leading slash resolves against the host root, unlike the relative paths of similarProducts
   * and product.
   */
  @POST("/v2/catalog/products/")
  fun createProduct(@Body product: ProductCreateV2): Single<Response<ProductApi>>

  @GET("/catalog/diy/")
  fun getCreateProduct(@Query("url") url: String): Single<Response<ProductCreateApi>>

  @GET("v2/catalog/products/{id}/")
  fun product(@Path("id") id: String): Single<Response<ProductApi>>

  @JsonClass(generateAdapter = true)
  class ResponseList(val results: List<ProductApi>, val next: String?, val previous: String?) : ToDomain<Page<List<Product>>> {
    override fun toDomain() = Page(results.map { it.toDomain() }, next, previous)
  }
}
