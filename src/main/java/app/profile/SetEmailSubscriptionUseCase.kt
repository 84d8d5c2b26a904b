/*
 * Sets the email subscription flag through the repository and returns whatever that call returns.
 */
package app.profile

import app.profiles.EmailSubscriptionRepository

open class SetEmailSubscriptionUseCase(
    private val repository: EmailSubscriptionRepository
) {

    open fun setEmailSubscription(subscribe: Boolean) = repository.setEmailSubscription(subscribe)
}
