/*
 * Reads and sets whether the account is subscribed to email, with each result wrapped in a Result
 * that holds a Throwable on failure.
 */
package app.profiles

import result.Result
import io.reactivex.Single

interface EmailSubscriptionRepository {
    fun isEmailSubscribed(): Single<Result<Throwable, Boolean>>
    fun setEmailSubscription(isSubscribed: Boolean): Single<Result<Throwable, Unit>>
}
