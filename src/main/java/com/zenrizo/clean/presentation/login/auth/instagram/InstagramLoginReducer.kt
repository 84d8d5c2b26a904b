/*
 * Folds effects into InstagramAuthState: StartedLoading sets isLoading, SignedInFail clears it,
 * InstagramInfo stores only the redirect URL, and SignedIn returns the state unchanged, so
 * isLoading stays true after success.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import app.auth2.InstagramAuthState

class InstagramLoginReducer : (InstagramAuthState, InstagramLoginEffect) -> InstagramAuthState {

    override fun invoke(state: InstagramAuthState, effect: InstagramLoginEffect): InstagramAuthState {
        return when (effect) {
            is InstagramLoginEffect.StartedLoading -> state.copy(isLoading = true)
            is InstagramLoginEffect.SignedInFail -> state.copy(isLoading = false)
            is InstagramLoginEffect.SignedIn -> state
            is InstagramLoginEffect.InstagramInfo -> state.copy(redirectUrl = effect.redirectUrl)
        }
    }
}
