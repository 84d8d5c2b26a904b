/*
 * Thin pass-through to UserService for the discover-users list, for loading it by URL and for
 * forcing a refresh.
 */
package app.profiles

open class DiscoverUsersInteractor(private val userRepository: UserService) {

    open fun getDiscoverUsers() = userRepository.getDiscoverUsers()

    open fun loadDiscoverUsersByUrl(url: String) {
        userRepository.getDiscoverUsersUrl(url)
    }

    open fun refreshDiscoverUsers() {
        userRepository.refreshGetDiscoverUsers()
    }

}
