/*
 * Folds each effect into a copied state, one branch per effect with no else, so a new effect must
 * be handled here.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import login.forgotpassword.ForgotPasswordState

class ForgotPasswordReducer : (ForgotPasswordState, ForgotPasswordEffect) ->
  ForgotPasswordState {
  override fun invoke(state: ForgotPasswordState, effect: ForgotPasswordEffect): ForgotPasswordState =
    when (effect) {
      is ForgotPasswordEffect.UsernameValidated ->
        state.copy(
          isRecoverButtonEnabled = effect.isValid,
          isRestrictedSymbolTyped = false
        )
      is ForgotPasswordEffect.RecoverFailed,
      is ForgotPasswordEffect.PasswordRecovered -> state.copy(isLoading = false)
      is ForgotPasswordEffect.StartedLoading -> state.copy(isLoading = true)
      is ForgotPasswordEffect.InvalidUsername ->
        state.copy(
          isRecoverButtonEnabled = false,
          isRestrictedSymbolTyped = true)
    }

}
