/*
 * Effects for the Instagram sign-in flow: load a login URL, signal that sign-in started, or report
 * a failure.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import com.zenrizo.clean.domain.auth.SignInException

sealed class SignInEffect {
  data class LoadUrl(val url: String) : SignInEffect()
  object SignInStarted : SignInEffect()
  data class SignInFailure(val exception: SignInException) : SignInEffect()
}
