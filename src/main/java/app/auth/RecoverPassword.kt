package app.auth

import auth.ForgotPasswordRepository
import auth.RecoverPasswordRequest
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.Single as v_2
import result.Result

open class RecoverPassword(private val authRepo: ForgotPasswordRepository) {

  /**
   * Forwards the request unchanged; success carries no value, and failures are
   * RecoverPasswordException.
   */
  open fun recoverPassword(recoverPassword: RecoverPasswordRequest): v_2<Result<RecoverPasswordException, Unit>> =
    authRepo.recoverPassword(recoverPassword)

}
