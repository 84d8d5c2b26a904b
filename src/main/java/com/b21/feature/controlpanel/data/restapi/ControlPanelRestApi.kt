/*
 * Declares the Retrofit reads for the new, seen and discarded post lists, each wrapped in Response
 * so HTTP error codes arrive as values rather than as Single errors.
 */
package com.b21.feature.controlpanel.data.restapi

import retrofit2.Response

import com.b21.feature.controlpanel.data.model.PagePostMapper

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface ControlPanelRestApi {

    @GET("brands/shared/new/")
    fun getNewPosts(): Single<Response<PagePostMapper>>

    @GET("brands/shared/seen/")
    fun getSeenPosts(): Single<Response<PagePostMapper>>

    @GET("brands/shared/discarded/")
    fun getDiscardedPosts(): Single<Response<PagePostMapper>>

    @GET
    fun getPostsFromUrl(@Url url: String): Single<Response<PagePostMapper>>
}
