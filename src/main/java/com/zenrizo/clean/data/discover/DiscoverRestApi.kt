/*
 * Declares the Retrofit endpoints for discovery, each returning a Single of a raw Response so
 * status handling is left to DiscoverApiRepository. The two POST calls send JSON bodies, and
 * search sends its text as a query parameter.
 */
package com.zenrizo.clean.data.discover

import retrofit2.Response
import com.zenrizo.clean.data.discover.parser.UserDiscoverApi
import com.zenrizo.clean.data.discover.parser.UserDiscoverResponse
import com.zenrizo.clean.data.discover.wrapper.MultipleFollowRequest
import com.zenrizo.clean.data.discover.wrapper.SelectedClusters
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

interface DiscoverRestApi {

  @POST("users/self/multiple_follows/")
  fun followMultipleUsers(@Body followsList: MultipleFollowRequest): Single<Response<Unit>>

  @POST("discover/suggested/")
  fun getFollowTrendingUsers(@Body clusters: SelectedClusters): Single<Response<UserDiscoverApi>>

  /**
   * Retrofit URL-encodes the value of q, so searchText is passed as typed.
   */
  @GET("discover/search/user/")
  fun searchUser(@Query("q") searchText: String): Single<Response<List<UserDiscoverResponse>>>
}
