/*
 * Implements UserApi by forwarding each call unchanged to DiscoverApiRepository, so UserApi
 * callers reach the network layer through this class. No caching, retry or mapping happens here,
 * and results and errors pass straight through.
 */
package com.zenrizo.clean.data.discover

import result.Result
import io.reactivex.Single
import app.profiles.UserDiscover
import user.search.UserApi

class DiscoverDataRepository(private val discoverApiRepository: DiscoverApiRepository) : UserApi {

  override fun followMultipleUsers(userIds: List<Long>): Single<Result<Throwable, Unit>> {
    return discoverApiRepository.followMultipleUsers(userIds)
  }

  override fun getFollowTrendingUsers(favouriteStyles: List<Long>): Single<Result<Throwable, List<UserDiscover>>> {
    return discoverApiRepository.getFollowTrendingUsers(favouriteStyles)
  }

  override fun searchUsers(searchText: String): Single<Result<Throwable, List<UserDiscover>>> {
    return discoverApiRepository.searchUsers(searchText)
  }
}
