package com.b21.feature.controlpanel.data.restapi

import retrofit2.Response as a0_2

import com.b21.feature.controlpanel.data.model.PagePostMapper

import io.reactivex.Single as v_2

import retrofit2.http.GET
import retrofit2.http.Url

interface ControlPanelRestApi {

    @GET("brands/shared/new/")
    fun getNewPosts(): v_2<a0_2<PagePostMapper>>

    @GET("brands/shared/seen/")
    fun getSeenPosts(): v_2<a0_2<PagePostMapper>>

    @GET("brands/shared/discarded/")
    fun getDiscardedPosts(): v_2<a0_2<PagePostMapper>>

    /**
     * An absolute URL given here replaces the configured base URL for this request.
     */
    @GET
    fun getPostsFromUrl(@Url url: String): v_2<a0_2<PagePostMapper>>
}
