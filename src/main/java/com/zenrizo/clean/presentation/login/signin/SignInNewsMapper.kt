/*
 * Picks the one-off event to surface for an effect, ignoring wish and state. Failure, success and
 * an invalid username become news, dismissal becomes None, and loading or validation effects
 * return null.
 */
package com.zenrizo.clean.presentation.login.signin

import ui.SignInUiState

class SignInNewsMapper : (SignInWish, Effect, SignInUiState) -> SignInNews? {

    override fun invoke(wish: SignInWish,
                        effect: Effect,
                        state: SignInUiState): SignInNews? {
        return when (effect) {
            is Effect.SignInFailed -> SignInNews.Error(effect.exception)
            is Effect.SignInSucceeded -> SignInNews.Success
            is Effect.EmailUserNameNotValid -> SignInNews.UsernameNotValid
            is Effect.SignInLoadingStopped -> SignInNews.None
            else -> null
        }
    }
}
