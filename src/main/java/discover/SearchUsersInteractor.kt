/*
 * Searches users by free text, delegating straight to UserApi's searchUsers.
 */
package discover

import user.search.UserApi

class SearchUsersInteractor(
    private val discoverRepository: UserApi
) {
    fun searchUsers(searchText: String) =
        discoverRepository.searchUsers(searchText = searchText)
}
