/*
 * Requests into the Instagram sign-in flow: start it, or sign in with a URL.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

sealed class SignInWish {
  object Start : SignInWish()
  data class SignIn(val url: String) : SignInWish()
}
