/*
 * Reads the email subscription state straight from the repository, keeping the repository's return
 * type.
 */
package app.profile

import app.profiles.EmailSubscriptionRepository

open class EmailSubscribedUseCase(
    private val repository: EmailSubscriptionRepository
) {

    open fun isEmailSubscribed() = repository.isEmailSubscribed()
}
