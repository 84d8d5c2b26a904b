/*
 * Declares the Retrofit endpoints for hashtag groups, prefix search, recent hashtags and group
 * paging. It also defines the Moshi-mapped wrappers that convert those payloads into domain
 * models.
 */
package com.b21.feature.publish.data.hasthags

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.hashtags.HashtagGroupApi
import app.model.Page
import app.hashtags.HashtagGroup
import com.squareup.moshi.JsonClass
import io.reactivex.Single
import network.annotations.Endpoint
import model.hashtag.Hashtag
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface HashtagsRestApi {

  @Endpoint
  @GET("v1/hashtags/groups/")
  fun hashtagGroups(
    @Query("country") countryCode: String,
    @Query("gender") genderCode: String
  ): Single<Response<HashtagGroupResult>>

  @Endpoint
  @GET("v1/hashtags/")
  fun hashtags(
    @Query("prefix") prefix: String,
    @Query("limit") limit: Int? = null
  ): Single<Response<HashtagResult>>

  @Endpoint
  @GET("v1/hashtags/recent/")
  fun recentHashtags(): Single<Response<List<HashtagApi>>>

  @GET
  @Endpoint
  fun getNextPage(@Url url: String): Single<Response<HashtagGroupResult>>

  @JsonClass(generateAdapter = true)
  class HashtagResult(
    val results: List<HashtagApi>
  ) : ToDomain<List<Hashtag>> {
    override fun toDomain() = results.toDomain()
  }

  @JsonClass(generateAdapter = true)
  class HashtagGroupResult(
    val results: List<HashtagGroupApi>,
    val next: String?,
    val previous: String?
  ) : ToDomain<Page<List<HashtagGroup>>> {
    /**
     * The next and previous links are copied unchanged into the Page, nulls included.
     */
    override fun toDomain() = Page(results.toDomain(), next, previous)
  }
}
