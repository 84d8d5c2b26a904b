/*
 * Turns an Instagram login effect into a sign-in effect for the view and ignores the wish and
 * state: SignedInFail becomes SignInFailure, SignedIn becomes SignInStarted, InstagramInfo becomes
 * LoadUrl, and any other effect gives null.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import app.auth2.InstagramAuthState

class SignInReducer : (SignInWish, InstagramLoginEffect, InstagramAuthState) -> SignInEffect? {

  override fun invoke(
    wish: SignInWish,
    effect: InstagramLoginEffect,
    state: InstagramAuthState
  ): SignInEffect? {
    return when (effect) {
      is InstagramLoginEffect.SignedInFail -> {
        SignInEffect.SignInFailure(effect.exception)
      }
      is InstagramLoginEffect.SignedIn -> {
        SignInEffect.SignInStarted
      }
      is InstagramLoginEffect.InstagramInfo -> {
        SignInEffect.LoadUrl(effect.loginUrl)
      }
      else -> null
    }
  }
}
