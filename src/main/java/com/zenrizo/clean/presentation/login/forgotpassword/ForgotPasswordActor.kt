/*
 * Turns each screen wish into a stream of effects for the reducer. A recover wish runs the use
 * case behind a loading effect, and a text change yields a non-empty check. Every stream is
 * delivered on the main scheduler.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import app.auth.RecoverPassword
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import app.core.isValidPassword
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import auth.RecoverPasswordRequest
import result.Result
import login.forgotpassword.ForgotPasswordState
import util.ValidationUtil

class ForgotPasswordActor(
  private val forgotPasswordUseCase: RecoverPassword,
  private val main: Scheduler
) : (ForgotPasswordState, ForgotPasswordWish) -> Observable<out ForgotPasswordEffect> {

  /**
   * The when covers both wishes with no else, so a new wish must get a branch here. State is not
   * read.
   */
  override fun invoke(state: ForgotPasswordState, wish: ForgotPasswordWish): Observable<ForgotPasswordEffect> {
    return when (wish) {
      is ForgotPasswordWish.Recover -> recoverPassword(wish.username)
      is ForgotPasswordWish.UsernameChanged -> validateUsername(wish.username)
    }.toObservable().observeOn(main)
  }

  private fun recoverPassword(username: String): Flowable<ForgotPasswordEffect> {
    val trimmedUsername = username.trim()
    // This one ValidationUtil result picks which request field gets the trimmed text, and it
    // travels on into PasswordRecovered.
    val isEmail = ValidationUtil.isValid(trimmedUsername)
    val request = if (isEmail) RecoverPasswordRequest(email = trimmedUsername)
    else RecoverPasswordRequest(username = trimmedUsername)

    // Input that passes neither check (empty included) is rejected without calling the use case
    return if (trimmedUsername.isValidPassword() ||
      ValidationUtil.isValid(trimmedUsername)
    ) {
      // StartedLoading is emitted before the result, so the reducer sets isLoading and later
      // clears it on PasswordRecovered or RecoverFailed.
      forgotPasswordUseCase
        .recoverPassword(request)
        .map { result -> result.mapRecoverResult(isEmail) }
        .toFlowable()
        .startWith(ForgotPasswordEffect.StartedLoading)
    } else {
      Flowable.just(ForgotPasswordEffect.InvalidUsername)
    }
  }

  /**
   * A Failure becomes RecoverFailed with its error, and a Success becomes PasswordRecovered.
   * Either one ends the loading.
   */
  private fun Result<RecoverPasswordException, Unit>.mapRecoverResult(isEmail: Boolean): ForgotPasswordEffect =
    when (this) {
      is Result.Failure -> ForgotPasswordEffect.RecoverFailed(error)
      is Result.Success -> ForgotPasswordEffect.PasswordRecovered(isEmail)
    }

  /**
   * Only emptiness is checked, so untrimmed text such as " " counts as valid and enables the
   * button.
   */
  private fun validateUsername(username: String): Flowable<ForgotPasswordEffect> =
    Flowable.just(ForgotPasswordEffect.UsernameValidated(username.isNotEmpty()))
}
