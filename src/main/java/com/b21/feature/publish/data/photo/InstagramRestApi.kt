/*
 * Declares the Retrofit endpoints for the self media path and for a full paging URL, both
 * returning the raw Response so status codes stay visible.
 */
package com.b21.feature.publish.data.photo

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import app.model.Page
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import app.photos.PhotoWithCaption
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface InstagramRestApi {
    @GET("instagram/self/media/")
    fun getPhotos(): Single<Response<InstagramRestApi.ButtonsListResultPhotos>>

    @GET
    fun getPhotos(@Url url: String): Single<Response<InstagramRestApi.ButtonsListResultPhotos>>

    class ButtonsListResultPhotos(@SerializedName("data") var data: List<Photo>,
                                  @Json(name = "next_url") var next: String?): ToDomain<Page<List<PhotoWithCaption>>> {

        override fun toDomain(): Page<List<PhotoWithCaption>> = Page(data.toDomain(), next, null)

    }
}
