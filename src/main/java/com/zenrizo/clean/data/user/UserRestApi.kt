/*
 * Declares the Retrofit endpoints for user discovery, follow lists, profiles and relationship
 * actions. Each returns an RxJava Single that wraps the raw Response, so HTTP error statuses
 * arrive as a Response to inspect rather than as an error signal. Relationship changes share one
 * path and differ only in the action query parameter.
 */
package com.zenrizo.clean.data.user

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface UserRestApi {

    @GET("v4/discover/users/?include_posts=0")
    fun discoverUsers(): Single<Response<UserAndPostsResponse>>

    @GET
    fun discoverUsers(@Url url: String): Single<Response<UserAndPostsResponse>>

    @POST("v2/users/{username}/relationship/?action=follow")
    fun followUser(@Path("username") username: String): Single<Response<Unit>>

    @GET("v2/users/{username}/followed-by/")
    fun getFollowers(@Path("username") username: String): Single<Response<UserResponse>>

    @GET
    fun getFollowListPaginate(@Url url: String): Single<Response<UserResponse>>

    @GET("v2/users/{username}/follows/?strict=1")
    fun getFollowing(@Path("username") username: String): Single<Response<UserResponse>>

    @GET("v2/users/{username}/suggested-users/")
    fun getSuggested(@Path("username") username: String): Single<Response<UserResponse>>

    @POST("v2/users/{username}/relationship/?action=hide-suggested")
    fun hideSuggestion(@Path("username") username: String): Single<Response<Unit>>

    @GET("v2/users/{username}/")
    fun profile(@Path("username") username: String): Single<Response<ProfileV2>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths around it.
     */
    @POST("/u/{username}/reports/")
    fun reportUser(@Path("username") username: String): Single<Response<Unit>>

    @POST("v2/users/{username}/relationship/?action=unfollow")
    fun unfollowUser(@Path("username") username: String): Single<Response<Unit>>

    @DELETE("v2/users/self/")
    fun deleteUser(): Single<Response<Unit>>

    @POST("contests/{contest_id}/")
    fun participate(@Path("contest_id") contestId: String): Single<Response<Unit>>

    @POST("v2/users/{username}/relationship/?action=subscribe")
    fun subscribe(@Path("username") username: String): Single<Response<Unit>>

    @POST("v2/users/{username}/relationship/?action=unsubscribe")
    fun unsubscribe(@Path("username") username: String): Single<Response<Unit>>
}
