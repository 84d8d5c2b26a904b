/*
 * Retrofit endpoints for the v4 post feeds and a few related post lists, each returning a Single
 * of the raw Response so a caller sees the HTTP status and body instead of an error for
 * non-success codes. The @Url methods take a full page link, such as next from an earlier
 * response.
 */
package com.zenrizo.clean.data.post

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import io.reactivex.Single

interface UserlineRestApi {
    /**
     * Get the userline filtered by gender, categories, brands, hashtags, price and query.
     */
    @GET("v4/posts/")
    fun filter(@Query("gender") gender: String?,
               @Query("categories[]") categoriesId: List<String>?,
               @Query("brands[]") brandsId: List<String>?,
               @Query("hashtags[]") hashtags: List<String>?,
               @Query("min_price") minPrice: Int?,
               @Query("max_price") maxPrice: Int?,
               @Query("q") query: String?): Single<Response<UserlineResponse>>

    /**
     * Get For You userline.
     */
    @GET("v4/feed/?for-you=1")
    fun feedForYou(): Single<Response<UserlineResponse>>

    /**
     * Get Following userline - user and it's followings posts
     */
    @GET("v4/feed/?exclude-suggested=1")
    fun feedFollowing(): Single<Response<UserlineResponse>>


    /**
     * Get next page for given url.
     */
    @GET
    fun userlines(@Url url: String): Single<Response<UserlineResponse>>

    @GET("v4/discover/posts/")
    fun discover(): Single<Response<UserlineResponse>>

    /**
     * product_id is substituted into the path, so an id such as 42 requests v4/combine/42/.
     */
    @GET("v4/combine/{product_id}/")
    fun combine(@Path("product_id") productId: String): Single<Response<UserlineResponse>>

    @GET("v4/users/{user_id}/what-buttoners-share/")
    fun brandButtoners(@Path("user_id") userId: String): Single<Response<UserlineResponse>>

    /**
     * Unlike the other user feeds, this one decodes into WhatIShareResponse.
     */
    @GET("v4/users/{user_id}/posts/")
    fun whatIShare(@Path("user_id") userId: String): Single<Response<WhatIShareResponse>>

    @GET("v1/editorial-content/{id}/content/")
    fun editorialPosts(@Path("id") editorialId: String): Single<Response<PostResponse>>

    /**
     * Takes a full page link for the editorial list and decodes into PostResponse, like
     * editorialPosts.
     */
    @GET
    fun editorialPostsNextPage(@Url url: String): Single<Response<PostResponse>>
}
