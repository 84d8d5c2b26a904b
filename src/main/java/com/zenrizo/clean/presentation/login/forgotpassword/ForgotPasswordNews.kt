/*
 * One-off events for the view after a recovery attempt, carrying the email flag or the exception.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import com.zenrizo.clean.domain.auth.RecoverPasswordException

sealed class ForgotPasswordNews {
  data class PasswordRecovered(val isEmail: Boolean) : ForgotPasswordNews()
  data class RecoverFail(val exception: RecoverPasswordException) : ForgotPasswordNews()
}
