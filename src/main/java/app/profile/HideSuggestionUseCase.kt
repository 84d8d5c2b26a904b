/*
 * Hides a suggested user by logging the event first and then asking UserService to hide the
 * suggestion.
 */
package app.profile

import app.analytics2.FollowEventLogger
import app.profiles.UserService

open class HideSuggestionUseCase(
    private val repository: UserService,
    private val userEventManager: FollowEventLogger
) {

    open fun hide(username: String) {
        userEventManager.logSuggestedHidden(username)
        repository.hideSuggestion(username)
    }
}
