package validation

import app.validation.AvailabilityChecker
import io.reactivex.Single as v_2
import result.Result as a_2

open class UsernameValidator(private val systemRepository: AvailabilityChecker) {

  /**
   * Passes the call and its result straight to AvailabilityChecker; open so it can be overridden.
   */
  open fun checkUsernameExists(userName: String): v_2<a_2<Throwable, Unit>> {
    return systemRepository.usernameExists(userName)
  }
}
