package com.zenrizo.clean.data.product

import retrofit2.Response as a0_2
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import app.model.Page
import io.reactivex.Single as v_2
import app.product.search.Product

interface ProductRestApi {

  @f_2("v2/catalog/products/{productId}/similar/")
  fun similarProducts(@s_2("productId") productId: String, @t_2("country") countryCode: String): v_2<a0_2<ResponseList>>

  @f_2
  fun similarProductsUrl(@y_2 url: String): v_2<a0_2<ResponseList>>

  @o_2("/v2/catalog/products/")
  fun createProduct(@a_2 product: ProductCreateV2): v_2<a0_2<ProductApi>>

  @f_2("/catalog/diy/")
  fun getCreateProduct(@t_2("url") url: String): v_2<a0_2<ProductCreateApi>>

  @f_2("v2/catalog/products/{id}/")
  fun product(@s_2("id") id: String): v_2<a0_2<ProductApi>>

  /**
   * The field names here must match the JSON keys results, next and previous read by the adapter.
   */
  @JsonClass(generateAdapter = true)
  class ResponseList(val results: List<ProductApi>, val next: String?, val previous: String?) : ToDomain<Page<List<Product>>> {
    // Items are converted one by one. The next and previous links are kept as given and stay null
    // when there is no such page.
    override fun toDomain() = Page(results.map { it.toDomain() }, next, previous)
  }
}
