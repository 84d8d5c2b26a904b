/*
 * Declares the Retrofit endpoints for hashtag search, recent hashtags and hashtag groups, plus the
 * wrapper bodies they return. The search and groups responses wrap their items in a results field.
 * HashtagGroupResult also carries next and previous links, which getNextPage can request directly.
 */
package com.b21.core.hashtag.data

import retrofit2.Response

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.hashtags.HashtagGroupApi
import com.squareup.moshi.JsonClass

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

import app.hashtags.HashtagGroup
import app.model.Page
import model.hashtag.Hashtag
import io.reactivex.Single

interface HashtagsRestApi {
    /**
     * A null limit leaves the limit query parameter out of the request.
     */
    @GET("v1/hashtags/")
    fun hashtags(
        @Query("prefix") prefix: String, @Query("limit") limit: Int?
    ): Single<Response<HashtagResult>>

    @GET("v1/hashtags/recent/")
    fun recentHashtags(): Single<Response<List<HashtagApi>>>

    @GET("v1/hashtags/groups/")
    fun hashtagGroups(
        @Query("country") country: String,
        @Query("gender") gender: String
    ): Single<Response<HashtagGroupResult>>

    @GET
    fun getNextPage(@Url url: String): Single<Response<HashtagGroupResult>>

    @JsonClass(generateAdapter = true)
    class HashtagResult(val results: List<HashtagApi>) : ToDomain<List<Hashtag>> {
        override fun toDomain() = results.toDomain()
    }

    @JsonClass(generateAdapter = true)
    class HashtagGroupResult(
        val results: List<HashtagGroupApi>,
        val next: String?,
        val previous: String?
    ) : ToDomain<Page<List<HashtagGroup>>> {
        /**
         * Passes next and previous through unchanged; either is null when the server sends none.
         */
        override fun toDomain() = Page(results.toDomain(), next, previous)
    }
}
