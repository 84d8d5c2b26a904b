/*
 * Follows or unfollows a user by logging the action to FollowEventLogger and then calling
 * UserService.follow. The logger is supplied for each instance through the assisted-inject
 * factory, while UserService is injected.
 */
package app.profiles

import app.analytics2.FollowEventLogger
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

open class FollowHandler @AssistedInject constructor(private val repository: UserService,
                                                @Assisted private val userEventManager: FollowEventLogger) {

    /**
     * Same as setFollowing, but with no position.
     */
    open fun follow(username: String, shouldFollow: Boolean, followingState: FollowingState) =
            setFollowing(username, shouldFollow, followingState, null)

    open fun setFollowing(username: String, follow: Boolean, followingState: FollowingState, position: Int?) {
        // Logging happens before the repository call. An unfollow logs only the username, so
        // followingState and position matter only when following.
        if (follow) {
            userEventManager.logUserFollowed(username, followingState, position)
        } else {
            userEventManager.logUserUnfollowed(username)
        }
        repository.follow(username, follow)
    }

    @AssistedInject.Factory
    interface FollowHandlerFactory {
        fun create(userEventManager: FollowEventLogger): FollowHandler
    }

}
