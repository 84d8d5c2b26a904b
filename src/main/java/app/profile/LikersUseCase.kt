/*
 * Adapts UserService to DiscoverUsersRepository for the likers of one post. discoverUsers streams
 * pages, refresh forces a reload, and further pages load by URL.
 */
package app.profile

import app.model.Page
import app.model.Response
import app.profiles.DiscoverUsersRepository
import app.profiles.User
import app.profiles.UserService
import io.reactivex.Flowable

open class LikersUseCase(
    private val repository: UserService,
    private val postId : String,
    private val withSaves: Boolean
) : DiscoverUsersRepository {

    override fun refreshDiscoverUsers() {
        repository.likersForceRefresh(postId)
    }

    override fun loadDiscoverUsersByUrl(url: String) {
        repository.userDataLikersByUrl(url)
    }

    /**
     * withSaves is passed to getLikers on every read, and the getter builds a new call each time.
     */
    override val discoverUsers: Flowable<Response<Page<List<User>>, Boolean>>
        get() = repository.getLikers(postId, withSaves)

}
