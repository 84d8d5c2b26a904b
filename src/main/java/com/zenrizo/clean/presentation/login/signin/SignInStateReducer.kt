/*
 * Builds the next UI state from an effect by copying flags. Loading effects set their own flag,
 * validation sets field validity, and failure clears both loading flags.
 */
package com.zenrizo.clean.presentation.login.signin

import ui.SignInUiState

class SignInStateReducer : (SignInUiState, Effect) -> SignInUiState {

    /**
     * This when has no else branch, so every new Effect subtype needs a branch here.
     * SignInSucceeded keeps the loading flags as they were.
     */
    override fun invoke(state: SignInUiState, effect: Effect) = when (effect) {
        is Effect.EmailLoadingStarted -> state.copy(loading = true)
        is Effect.UsernameValidated -> state.copy(usernameValid = effect.valid)
        is Effect.PasswordValidated -> state.copy(passwordValid = effect.valid)
        is Effect.SignInFailed -> state.copy(loading = false, facebookLoading = false)
        is Effect.SignInSucceeded -> state
        is Effect.StartedFacebookLoading -> state.copy(facebookLoading = true)
        is Effect.EmailUserNameNotValid -> state
        is Effect.SignInLoadingStopped -> state
    }
}
