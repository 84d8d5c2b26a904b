package com.zenrizo.clean.data.discover

import result.Result as Either
import io.reactivex.Single as v_2
import app.profiles.UserDiscover
import user.search.UserApi

/**
 * Implements UserApi by passing every call unchanged to DiscoverApiRepository. Nothing is cached,
 * retried or mapped here.
 */
class DiscoverDataRepository(private val discoverApiRepository: DiscoverApiRepository) : UserApi {

  override fun followMultipleUsers(userIds: List<Long>): v_2<Either<Throwable, Unit>> {
    return discoverApiRepository.followMultipleUsers(userIds)
  }

  override fun getFollowTrendingUsers(favouriteStyles: List<Long>): v_2<Either<Throwable, List<UserDiscover>>> {
    return discoverApiRepository.getFollowTrendingUsers(favouriteStyles)
  }

  override fun searchUsers(searchText: String): v_2<Either<Throwable, List<UserDiscover>>> {
    return discoverApiRepository.searchUsers(searchText)
  }
}
