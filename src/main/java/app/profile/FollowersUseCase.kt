/*
 * Adapts UserService to DiscoverUsersRepository for one username's followers. discoverUsers
 * streams pages of users, refreshDiscoverUsers forces a reload, and loadDiscoverUsersByUrl fetches
 * further pages by URL.
 */
package app.profile

import app.model.Page
import app.model.Response
import app.profiles.DiscoverUsersRepository
import app.profiles.User
import app.profiles.UserService
import io.reactivex.Flowable

open class FollowersUseCase(
    private val repository: UserService,
    private val username : String
) : DiscoverUsersRepository {

    override fun refreshDiscoverUsers() {
        repository.followersForceRefresh(username)
    }

    override fun loadDiscoverUsersByUrl(url: String) {
        repository.userDataFollowersByUrl(url)
    }

    /**
     * The getter calls getFollowers on every read rather than caching the Flowable.
     */
    override val discoverUsers: Flowable<Response<Page<List<User>>, Boolean>>
        get() = repository.getFollowers(username)

}
