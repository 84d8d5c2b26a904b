package com.zenrizo.clean.data.closet

import app.closet.SavedCloset
import app.model.Page

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClosetsRestApi {

  /**
   * This form-encoded POST sends the closet id as the body field closet, while removeTagFromCloset
   * sends it as a query parameter.
   */
  @FormUrlEncoded
  @POST("posts/{post_id}/tags/{tag_id}/saves/")
  fun addTagToCloset(
    @Path("post_id") postId: String,
    @Path("tag_id") tagId: String,
    @Field("closet") closetId: String
  ): Single<Response<Unit>>

  @FormUrlEncoded
  @POST("users/{user_id}/closets/")
  fun createCloset(
    @Path("user_id") userId: String,
    @Field("is_private") isPrivate: Boolean,
    @Field("color") color: Int,
    @Field("title") title: String
  ): Single<Response<ClosetApi>>

  @GET("v2/closets/saved/{tag_id}/")
  fun getSavedClosets(@Path("tag_id") tagId: String): Single<Response<ResultPageSavedClosets>>

  @GET("v1/suggested-closets/")
  fun getSuggestedClosets(): Single<Response<ResultPageSuggestedClosets>>

  /**
   * The removal uses the v2 path, while addTagToCloset uses the path without a version prefix.
   */
  @DELETE("v2/posts/{post_id}/tags/{tag_id}/saves/")
  fun removeTagFromCloset(
    @Path("post_id") postId: String,
    @Path("tag_id") tagId: String,
    @Query("closet") closetId: String
  ): Single<Response<Unit>>

  @JsonClass(generateAdapter = true)
  class ResultPageSuggestedClosets(
    val results: List<SuggestedClosetApi>,
    val next: String?,
    val previous: String?
  ) : ToDomain<Page<List<SavedCloset>>> {

    override fun toDomain(): Page<List<SavedCloset>> {
      return Page(
          data = results.map { it.toDomain() },
          next = next,
          previous = previous
      )
    }
  }

  @JsonClass(generateAdapter = true)
  class ResultPageSavedClosets(
    val results: List<ClosetApi>,
    val next: String?,
    val previous: String?
  ) : ToDomain<Page<List<SavedCloset>>> {

    override fun toDomain(): Page<List<SavedCloset>> {
      return Page(
          data = results.map { it.toDomain() },
          next = next,
          previous = previous
      )
    }
  }
}
