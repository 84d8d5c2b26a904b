package com.zenrizo.clean.data.post

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Single as v_2

interface ClosetRestApi {
  @GET("v4/closets/{closet_id}/")
  fun closet(@Path("closet_id") closetId: String): v_2<Response<Closet_v4>>

  @GET("v4/users/{user_id}/closets/")
  fun closets(@Path("user_id") username: String): v_2<Response<ClosetResponse>>

  /**
   * The delete and edit paths have no v4 prefix, unlike the read paths.
   */
  @DELETE("users/self/closets/{closet_id}/")
  fun deleteCloset(@Path("closet_id") closetId: String): v_2<Response<Unit>>

  @PATCH("users/self/closets/{closet_id}/")
  fun editCloset(
      @Path("closet_id") closetId: String,
      @Body body: EditClosetMapper
  ): v_2<Response<Unit>>

  @GET("v4/closets/all/posts/")
  fun allLikesAlbum(): v_2<Response<AllClosetResponse>>

  @GET
  fun closetsUrl(@Url url: String): v_2<Response<ClosetResponse>>
}
