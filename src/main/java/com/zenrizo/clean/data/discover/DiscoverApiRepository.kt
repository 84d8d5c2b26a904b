/*
 * Wraps the discover endpoints so callers get a Single of Result instead of a raw Retrofit
 * Response. Each method builds the request body or query, calls DiscoverRestApi, and then composes
 * a NetTransformer. The three methods use three different transformers, picked by the shape of
 * each response body.
 */
package com.zenrizo.clean.data.discover

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.discover.parser.UserDiscoverResponse
import com.zenrizo.clean.data.discover.wrapper.MultipleFollowRequest
import com.zenrizo.clean.data.discover.wrapper.SelectedClusters
import result.Result
import io.reactivex.Single
import app.profiles.UserDiscover

/**
 * Open so each method can be overridden. Every call turns the network result into a Result of
 * Throwable or a domain value.
 */
open class DiscoverApiRepository(private val restApi: DiscoverRestApi) {

  open fun followMultipleUsers(userIds: List<Long>): Single<Result<Throwable, Unit>> {
    // The ids are wrapped in MultipleFollowRequest so they go out as the JSON body. The endpoint's
    // body is Unit, so the success value is Unit.
    return restApi.followMultipleUsers(MultipleFollowRequest(userIds)).compose(NetTransformer.netEitherUnit())
  }

  open fun getFollowTrendingUsers(favouriteStyles: List<Long>): Single<Result<Throwable, List<UserDiscover>>> {
    return restApi.getFollowTrendingUsers(
            SelectedClusters(favouriteStyles)
        )
        .compose(
            NetTransformer.retrofitResponseToEitherTransformer()
        )
  }

  open fun searchUsers(searchText: String): Single<Result<Throwable, List<UserDiscover>>> {
    return restApi.searchUser(searchText)
        .compose(
            NetTransformer.netEither<List<UserDiscoverResponse>, List<UserDiscover>> {
              it.toDomain()
            }
        )
  }
}
