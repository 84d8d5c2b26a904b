package com.zenrizo.clean.data.myitem

import app.items.MyItem
import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import retrofit.Response
import http.GET
import http.POST
import http.Path
import http.Query
import http.Url
import rx.Single

interface MyItemRestApi {
    /**
     * productId fills the path segment; the body is typed as Unit.
     */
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
        // Items are converted one by one; next and previous pass through unchanged.
        override fun toDomain() = Page(results.toDomain(), next, previous)
    }
}
