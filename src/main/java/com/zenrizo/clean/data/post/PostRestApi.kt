/*
 * Describes the Retrofit calls for a single post and its comments and likes. Each call returns a
 * Single of a raw Response, so callers can check the status before they use the body.
 */
package com.zenrizo.clean.data.post

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * REST API to retrieve, like and comment post
 */
interface PostRestApi {

  /**
   * Paths with a leading slash resolve from the host root. The v4 and posts paths without one
   * resolve against the base URL's path.
   */
  @POST("/posts/{post_id}/comments/")
  @FormUrlEncoded
  fun comment(@Path("post_id") postId: String, @Field("comment") comment: String): Single<Response<CommentV1>>

  @DELETE("/posts/{post_id}/comments/{comment_id}/")
  fun deleteComment(@Path("post_id") postId: String, @Path("comment_id") commentId: String): Single<Response<Unit>>

  @GET("v4/posts/{post_id}/comments/")
  fun comments(@Path("post_id") postId: String): Single<Response<CommentResponse>>

  /**
   * Fetches comments from a URL the caller supplies instead of from a templated path.
   */
  @GET
  fun commentsUrl(@Url url: String): Single<Response<CommentResponse>>

  @GET("v4/posts/{post_id}/")
  fun getPost(@Path("post_id") postId: String): Single<Response<Post_v4>>

  @DELETE("v4/posts/{post_id}/")
  fun remove(@Path("post_id") postId: String): Single<Response<Unit>>

  /**
   * The whole request URL is passed in, so a paging link such as PostResponse.next can be fetched
   * directly.
   */
  @GET
  fun posts(@Url url: String): Single<Response<PostResponse>>

  /**
   * show_saves defaults to 0, and passing null leaves the query parameter out. In unlike,
   * delete_saves defaults to 1 in the same way.
   */
  @GET("posts/{post_id}/likes/")
  fun likers(@Path("post_id") postId: String,
             @Query("show_saves") showSaves: Int? = 0): Single<Response<LikeResponse>>

  @GET
  fun likersUrl(@Url url: String): Single<Response<LikeResponse>>

  @PUT("posts/{postId}/like/")
  fun like(@Path("postId") postId: String): Single<Response<Unit>>

  @DELETE("posts/{postId}/like/")
  fun unlike(@Path("postId") postId: String,
             @Query("delete_saves") deleteSaves: Int? = 1): Single<Response<Unit>>

}
