package app.validation

import result.Result
import io.reactivex.Single as v_2

/**
 * Interface to validate if the chosen email or username still available.
 * Both methods returns [Result] with [Throwable] error of not.
 */
interface AvailabilityChecker {
    /**
     * Same contract as emailExists, applied to the chosen username.
     */
    fun emailExists(email: String): v_2<Result<Throwable, Unit>>

    fun usernameExists(username: String): v_2<Result<Throwable, Unit>>
}
