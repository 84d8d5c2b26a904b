package validation

import app.validation.AvailabilityChecker
import io.reactivex.Single
import result.Result

open class EmailValidator(private val systemRepository: AvailabilityChecker) {

  companion object {
    /** Whether the text has the form of an e-mail address. */
    fun isValidEmail(email: CharSequence): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
  }

  /**
   * Passes the call and its result straight to AvailabilityChecker; open so it can be overridden.
   */
  open fun checkEmailExists(email: String): Single<Result<Throwable, Unit>> {
    return systemRepository.emailExists(email)
  }
}
