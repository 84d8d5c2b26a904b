package app.profiles

import result.Result
import io.reactivex.Single as Single2

interface EmailSubscriptionRepository {
    fun isEmailSubscribed(): Single2<Result<Throwable, Boolean>>
    /**
     * Success carries only Unit, and failures come back as a Throwable inside Result.
     */
    fun setEmailSubscription(isSubscribed: Boolean): Single2<Result<Throwable, Unit>>
}
