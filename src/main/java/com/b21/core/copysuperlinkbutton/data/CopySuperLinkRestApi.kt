/*
 * Declares a Retrofit POST that sends a link body to the shorten endpoint and returns a Single of
 * Response, so HTTP error statuses arrive as values; the reply's single JSON field becomes the
 * domain string.
 */
package com.b21.core.copysuperlinkbutton.data

import retrofit2.Response
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

interface CopySuperLinkRestApi {
  @POST("v1/superlinks/shorten/")
  fun shortenSuperLink(@Body requestBody: ShortenSuperLinkBody): Single<Response<ResponseSuperLink>>

  @JsonClass(generateAdapter = true)
  class ResponseSuperLink(@Json(name = "shortened_superlink") val superlink: String)
    : ToDomain<String> {
    override fun toDomain(): String {
      return superlink
    }
  }
}
