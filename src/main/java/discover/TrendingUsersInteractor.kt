/*
 * Fetches trending users for the given favourite style ids from UserApi.
 */
package discover

import user.search.UserApi

class TrendingUsersInteractor(
    private val discoverRepo: UserApi
) {
    fun getTrendingUsers(favouriteStyles: List<Long>) = discoverRepo.getFollowTrendingUsers(favouriteStyles)
}
