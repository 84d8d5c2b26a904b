/*
 * Exposes discover-users data as a Flowable of Response-wrapped pages, alongside triggers to
 * refresh it or load it by URL.
 */
package app.profiles

import app.model.Page
import app.model.Response
import io.reactivex.Flowable

interface DiscoverUsersRepository {
    fun refreshDiscoverUsers()
    fun loadDiscoverUsersByUrl(url: String)
    val discoverUsers: Flowable<Response<Page<List<User>>, Boolean>>
}
