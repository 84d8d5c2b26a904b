/*
 * Lists the outcomes the actor can emit for this screen. The reducer folds all five into state,
 * while the news mapper forwards only recovery success or failure.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import com.zenrizo.clean.domain.auth.RecoverPasswordException

sealed class ForgotPasswordEffect {
  object StartedLoading : ForgotPasswordEffect()
  object InvalidUsername : ForgotPasswordEffect()
  data class UsernameValidated(val isValid: Boolean) : ForgotPasswordEffect()
  data class PasswordRecovered(val isEmail: Boolean) : ForgotPasswordEffect()
  data class RecoverFailed(val exception: RecoverPasswordException) : ForgotPasswordEffect()
}
