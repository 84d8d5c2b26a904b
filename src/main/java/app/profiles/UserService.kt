/*
 * Declares user list streams for discover, likers, following, followers and suggestions. Each
 * stream is paired with methods that refresh it or load by URL and return nothing, alongside
 * follow and hide actions.
 */
package app.profiles

import app.model.Page
import app.model.Response
import io.reactivex.Flowable

interface UserService {

    fun refreshGetDiscoverUsers()

    /**
     * Each stream emits a Response wrapping a Page of items alongside a Boolean.
     */
    fun getDiscoverUsers(): Flowable<Response<Page<List<UserAndPosts>>, Boolean>>

    fun getDiscoverUsersUrl(url: String)

    fun getLikers(postId: String, showSaves: Boolean): Flowable<Response<Page<List<User>>, Boolean>>

    fun likersForceRefresh(postId: String)

    fun userDataLikersByUrl(url: String)

    fun getFollowing(username: String): Flowable<Response<Page<List<User>>, Boolean>>

    fun followingForceRefresh(username: String)

    fun getFollowers(username: String): Flowable<Response<Page<List<User>>, Boolean>>

    fun followersForceRefresh(username: String)

    fun userDataFollowersByUrl(url: String)

    fun getSuggested(username: String): Flowable<Response<Page<List<User>>, Boolean>>

    fun suggestedForceRefresh(username: String)

    fun follow(username: String, following: Boolean)

    fun hideSuggestion(username: String)

    /**
     * The emit method takes the same username and following pair as follow.
     */
    interface Emitter {
        fun emit(username: String, following: Boolean)
    }
}
