/*
 * Picks out only the finished recovery effects and turns them into news, ignoring the wish and the
 * state.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import login.forgotpassword.ForgotPasswordState

class ForgotPasswordNewsMapper :
  (ForgotPasswordWish, ForgotPasswordEffect, ForgotPasswordState) -> ForgotPasswordNews? {
  /**
   * Returning null for loading, validation and invalid-input effects means those produce no news.
   */
  override fun invoke(
    wish: ForgotPasswordWish,
    effect: ForgotPasswordEffect,
    state: ForgotPasswordState
  ): ForgotPasswordNews? = when (effect) {
    is ForgotPasswordEffect.RecoverFailed -> ForgotPasswordNews.RecoverFail(effect.exception)
    is ForgotPasswordEffect.PasswordRecovered ->
      ForgotPasswordNews.PasswordRecovered(effect.isEmail)
    else -> null
  }
}
