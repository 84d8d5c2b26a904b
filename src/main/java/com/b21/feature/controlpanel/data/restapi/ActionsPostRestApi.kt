package com.b21.feature.controlpanel.data.restapi

import retrofit2.Response as a0_2

import com.b21.feature.controlpanel.domain.model.SeenPostsTags

import io.reactivex.Single as v_2

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActionsPostRestApi {

    /**
     * The post is identified by its first tag id, sent as the form field "tag".
     */
    @FormUrlEncoded
    @POST("brands/shared/approve/")
    fun approvePost(@Field("tag") postFirstTagId: String): v_2<a0_2<Unit>>

    @FormUrlEncoded
    @POST("brands/shared/discard/")
    fun discardPost(@Field("tag") postFirstTagId: String): v_2<a0_2<Unit>>

    /**
     * Sent as a request body, not form fields, so it is serialized as {"seen_tags": [...]}.
     */
    @POST("brands/shared/seen/")
    fun sendSeenPosts(@Body seenPostPostsTagsId: SeenPostsTags): v_2<a0_2<Unit>>
}
