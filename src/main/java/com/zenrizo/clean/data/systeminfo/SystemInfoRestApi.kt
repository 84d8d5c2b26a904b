/*
 * Declares the Retrofit endpoints, each returning an RxJava Single of the raw Response. The app
 * configuration uses a path relative to the base URL, while the final banner uses an absolute URL
 * that replaces it; both send the No-Authentication header.
 */
package com.zenrizo.clean.data.systeminfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import io.reactivex.Single

interface SystemInfoRestApi {
  @GET("v1/app-configuration/")
  @Headers("No-Authentication: true")
  fun getSystemInfo(): Single<Response<SystemInfoMapper>>

  @Headers("No-Authentication: true")
  @GET("https://static.example/final-banner/data.json")
  fun getFinalBanner(): Single<Response<FinalBannerApiEntity>>
}
