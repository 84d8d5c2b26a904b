package com.zenrizo.clean.presentation.login.signin

import com.zenrizo.clean.domain.auth.SignInException

/**
 * What SignInActor makes of each wish; SignInStateReducer folds it into the state and
 * SignInNewsMapper into one-off news.
 */
sealed class Effect {
    object EmailLoadingStarted : Effect()
    object StartedFacebookLoading : Effect()
    data class UsernameValidated(val valid: Boolean) : Effect()
    data class PasswordValidated(val valid: Boolean) : Effect()
    data class SignInFailed(val exception: SignInException) : Effect()
    object SignInSucceeded : Effect()
    object EmailUserNameNotValid : Effect()
    object SignInLoadingStopped : Effect()
}
