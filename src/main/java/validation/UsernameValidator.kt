/*
 * Checks whether a username is available by passing it to AvailabilityChecker.usernameExists and
 * returning that Single unchanged.
 */
package validation

import app.validation.AvailabilityChecker
import io.reactivex.Single
import result.Result

open class UsernameValidator(private val systemRepository: AvailabilityChecker) {

  open fun checkUsernameExists(userName: String): Single<Result<Throwable, Unit>> {
    return systemRepository.usernameExists(userName)
  }
}
