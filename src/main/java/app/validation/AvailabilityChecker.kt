package app.validation

import result.Result
import io.reactivex.Single

/**
 * Interface to validate if the chosen email or username still available.
 * Both methods returns [Result] with [Throwable] error of not.
 */
interface AvailabilityChecker {
    /**
     * Same contract as emailExists, applied to the chosen username.
     */
    fun emailExists(email: String): Single<Result<Throwable, Unit>>

    fun usernameExists(username: String): Single<Result<Throwable, Unit>>
}
