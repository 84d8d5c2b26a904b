/*
 * Declares the Retrofit endpoints for closets, each returning an RxJava Single of the raw Response
 * so callers can check the status. Reads use v4 paths, while delete and edit go under users/self.
 */
package com.zenrizo.clean.data.post

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Single

interface ClosetRestApi {
  @GET("v4/closets/{closet_id}/")
  fun closet(@Path("closet_id") closetId: String): Single<Response<Closet_v4>>

  @GET("v4/users/{user_id}/closets/")
  fun closets(@Path("user_id") username: String): Single<Response<ClosetResponse>>

  @DELETE("users/self/closets/{closet_id}/")
  fun deleteCloset(@Path("closet_id") closetId: String): Single<Response<Unit>>

  @PATCH("users/self/closets/{closet_id}/")
  fun editCloset(
      @Path("closet_id") closetId: String,
      @Body body: EditClosetMapper
  ): Single<Response<Unit>>

  @GET("v4/closets/all/posts/")
  fun allLikesAlbum(): Single<Response<AllClosetResponse>>

  /**
   * Fetches a ClosetResponse page from a URL given at call time, such as a page's next link.
   */
  @GET
  fun closetsUrl(@Url url: String): Single<Response<ClosetResponse>>
}
