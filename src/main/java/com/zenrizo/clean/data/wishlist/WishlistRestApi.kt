package com.zenrizo.clean.data.wishlist

import app.model.Page
import app.product.search.Product
import retrofit2.Response
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonClass
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Single

interface WishlistRestApi {

  @GET("v1/wishlists/{wishlist_id}/products/")
  fun getWishListProducts(
      @Path("wishlist_id") wishListId: String
  ): Single<Response<WishlistProductsResult>>

  /**
   * The product id travels as a form field named id, not in the path.
   */
  @FormUrlEncoded
  @POST("v1/wishlists/{wishlist_id}/products/")
  fun addProductToWishList(
      @Path("wishlist_id") wishListId: String,
      @Field("id") productId: String
  ): Single<Response<Unit>>

  @GET
  fun getNextPage(
      @Url url: String
  ): Single<Response<WishlistProductsResult>>

  @GET("v1/wishlists/")
  fun getWishLists(): Single<Response<WishlistsResult>>

  /**
   * Retrofit repeats the products field once per element, so an empty list sends no products field
   * at all.
   */
  @FormUrlEncoded
  @POST("v1/wishlists/")
  fun createWishList(@Field("products") products: List<String>): Single<Response<WishListApi>>

  @DELETE("v1/wishlists/{wishlist_id}/products/{product_id}/")
  fun removeProductFromWishList(
      @Path("wishlist_id") wishListId: String,
      @Path("product_id") productId: String
  ): Single<Response<Unit>>

  @JsonClass(generateAdapter = true)
  class WishlistProductsResult(
      val results: List<ProductApi>,
      val next: String?,
      val previous: String?
  ) : ToDomain<Page<List<Product>>> {
    // The paging links are kept as received so that next can be fed to getNextPage.
    override fun toDomain() =
        Page(results.toDomain(), next, previous)
  }

  @JsonClass(generateAdapter = true)
  class WishlistsResult(
      val results: List<WishListApi>,
      val next: String?,
      val previous: String?
  ) : ToDomain<List<String>> {
    override fun toDomain(): List<String> = results.toDomain()
  }

}
