/*
 * Declares the Retrofit endpoints for publishing. Posts are created and edited with JSON bodies,
 * an image is uploaded as a raw request body, and a video is uploaded as a multipart part.
 */
package com.b21.feature.publish.data.publish

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.post.Post_v4
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.Single
import retrofit2.Response

/**
 * Every call returns Single<Response<...>>, so a non-2xx status arrives as a successful Response
 * to inspect rather than as a stream error.
 */
interface PublishRestApi {

  @POST("v4/posts/")
  fun createPost(@Body requestBody: UploadPost): Single<Response<IdResponse>>

  @PATCH("v4/posts/{post_id}/")
  fun editPost(
    @Path("post_id") postId: String,
    @Body requestBody: EditPost
  ): Single<Response<Post_v4>>

  @POST("posts-images/")
  fun uploadImage(
    @Body requestBody: RequestBody
  ): Single<Response<IdResponse>>

  @Multipart
  @POST("v1/videos/")
  fun uploadVideo(
    @Part filePart: MultipartBody.Part
  ): Single<Response<UploadVideo>>

  @JsonClass(generateAdapter = true)
  data class IdResponse(
    @Json(name = "id") val id: String
  ) : ToDomain<String> {
    override fun toDomain(): String = id
  }

  @JsonClass(generateAdapter = true)
  data class UploadVideo(
    val url: String
  ) : ToDomain<String> {
    override fun toDomain(): String = url
  }
}
