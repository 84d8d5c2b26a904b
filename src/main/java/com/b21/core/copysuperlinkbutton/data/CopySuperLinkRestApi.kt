package com.b21.core.copysuperlinkbutton.data

import retrofit2.Response as a0_2
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import io.reactivex.Single as v_2

interface CopySuperLinkRestApi {
  @o_2("v1/superlinks/shorten/")
  fun shortenSuperLink(@a_2 requestBody: ShortenSuperLinkBody): v_2<a0_2<ResponseSuperLink>>

  @JsonClass(generateAdapter = true)
  class ResponseSuperLink(@Json(name = "shortened_superlink") val superlink: String)
    : ToDomain<String> {
    override fun toDomain(): String {
      return superlink
    }
  }
}
