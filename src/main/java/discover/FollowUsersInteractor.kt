/*
 * Follows several users at once by passing their ids to UserApi.
 */
package discover

import user.search.UserApi

class FollowUsersInteractor(
    private val discoverRepository: UserApi
) {
    fun followUsers(userIds: List<Long>) = discoverRepository.followMultipleUsers(userIds)
}
