/*
 * The contract the screen implements: it exposes user input as an event stream, renders state, and
 * shows the one-off recovery outcomes.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.ObservableSource
import login.forgotpassword.ForgotPasswordState

interface ForgotPasswordView {

  val events: ObservableSource<Event>

  fun render(state: ForgotPasswordState)
  /**
   * This takes a resource id rather than the isEmail flag, so the message is chosen before this
   * call.
   */
  fun onPasswordRecoveredSuccess(messageRes: Int)
  fun onRecoverPasswordError(exception: RecoverPasswordException)

  sealed class Event {
    object SuccessAcceptClicked : Event()
    data class RecoverPasswordClicked(val username: String) : Event()
    data class UsernameTextChanged(val username: String) : Event()
    object BackClicked : Event()
  }
}
