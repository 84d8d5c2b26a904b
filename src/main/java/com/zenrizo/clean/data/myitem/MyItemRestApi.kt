/*
 * Retrofit service for the item list. One POST adds a product by its id, and two GETs return a
 * MyItemsResult page, either by search query or by full URL. MyItemsResult holds the results with
 * nullable next and previous strings, and maps to a domain Page.
 */
package com.zenrizo.clean.data.myitem

import app.items.MyItem
import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Single

interface MyItemRestApi {
    @POST("catalog/products/{product_id}/newins/")
    fun addProductToMyItems(@Path("product_id") productId: String): Single<Response<Unit>>

    @GET("v2/newins/")
    fun myItems(@Query("q") query: String): Single<Response<MyItemsResult>>

    @GET
    fun myItemsUrl(@Url url: String): Single<Response<MyItemsResult>>

    @JsonClass(generateAdapter = true)
    class MyItemsResult(
        val results: List<MyItemApi>,
        val next: String?,
        val previous: String?
    ) : ToDomain<Page<List<MyItem>>> {
        override fun toDomain() = Page(results.toDomain(), next, previous)
    }
}
