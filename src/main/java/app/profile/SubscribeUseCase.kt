/*
 * Follows or unfollows a user. It logs the matching analytics event, then emits the username and
 * flag to the UserService emitter.
 */
package app.profile

import app.analytics2.FollowEventLogger
import app.profiles.UserService

open class SubscribeUseCase(
    private val subscribe: UserService.Emitter,
    private val userEventManager: FollowEventLogger
) {

    open fun subscribe(
        username: String,
        subscribe: Boolean
    ) {
        if (subscribe) {
            userEventManager.logUserSubscribed(username)
        } else {
            userEventManager.logUserUnsubscribed(username)
        }
        // The this. qualifier picks the emitter field over the Boolean parameter that shares its
        // name.
        this.subscribe.emit(username, subscribe)
    }
}
