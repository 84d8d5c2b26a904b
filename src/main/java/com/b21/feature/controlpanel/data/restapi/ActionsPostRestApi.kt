/*
 * Declares the Retrofit calls that act on shared posts: approving or discarding one post by its
 * tag, sent as a form field, and reporting a batch of seen tags as a request body.
 */
package com.b21.feature.controlpanel.data.restapi

import retrofit2.Response

import com.b21.feature.controlpanel.domain.model.SeenPostsTags

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActionsPostRestApi {

    @FormUrlEncoded
    @POST("brands/shared/approve/")
    fun approvePost(@Field("tag") postFirstTagId: String): Single<Response<Unit>>

    @FormUrlEncoded
    @POST("brands/shared/discard/")
    fun discardPost(@Field("tag") postFirstTagId: String): Single<Response<Unit>>

    @POST("brands/shared/seen/")
    fun sendSeenPosts(@Body seenPostPostsTagsId: SeenPostsTags): Single<Response<Unit>>
}
