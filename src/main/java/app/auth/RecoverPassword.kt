/*
 * Sends a RecoverPasswordRequest to ForgotPasswordRepository and returns its Single unchanged,
 * with failures typed as RecoverPasswordException inside the Result.
 */
package app.auth

import auth.ForgotPasswordRepository
import auth.RecoverPasswordRequest
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.Single
import result.Result

open class RecoverPassword(private val authRepo: ForgotPasswordRepository) {

  open fun recoverPassword(recoverPassword: RecoverPasswordRequest): Single<Result<RecoverPasswordException, Unit>> =
    authRepo.recoverPassword(recoverPassword)

}
