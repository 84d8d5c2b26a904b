/*
 * The possible sign-in outcomes; only SignInFailure carries data, the exception the presenter
 * hands to the view.
 */
package com.zenrizo.clean.presentation.login.signin

import com.zenrizo.clean.domain.auth.SignInException

sealed class SignInResult {
    object InvalidInput : SignInResult()
    object Success : SignInResult()
    data class SignInFailure(val exception: SignInException) : SignInResult()
    object Cancelled : SignInResult()
}
