package com.zenrizo.clean.data.discover

import retrofit2.Response as a0_2
import com.zenrizo.clean.data.discover.parser.UserDiscoverApi
import com.zenrizo.clean.data.discover.parser.UserDiscoverResponse
import com.zenrizo.clean.data.discover.wrapper.MultipleFollowRequest
import com.zenrizo.clean.data.discover.wrapper.SelectedClusters
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as v_2

/**
 * Paths are relative and end in a slash. The first two calls send their argument as the body, and
 * search sends its text under the name "q".
 */
interface DiscoverRestApi {

  @o_2("users/self/multiple_follows/")
  fun followMultipleUsers(@a_2 followsList: MultipleFollowRequest): v_2<a0_2<Unit>>

  /**
   * Returns the wrapped UserDiscoverApi, not a bare list as search does.
   */
  @o_2("discover/suggested/")
  fun getFollowTrendingUsers(@a_2 clusters: SelectedClusters): v_2<a0_2<UserDiscoverApi>>

  @f_2("discover/search/user/")
  fun searchUser(@t_2("q") searchText: String): v_2<a0_2<List<UserDiscoverResponse>>>
}
