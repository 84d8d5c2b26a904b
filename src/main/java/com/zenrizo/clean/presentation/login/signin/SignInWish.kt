/*
 * Lists the requests the sign-in actor handles; each subtype carries the input its effect stream
 * needs, such as credentials or a Facebook token.
 */
package com.zenrizo.clean.presentation.login.signin

sealed class SignInWish {
    object ErrorDismissed : SignInWish()
    data class FacebookSignIn(val token: String) : SignInWish()
    data class SignIn(val username: String, val password: String) : SignInWish()
    data class ValidatePassword(val password: String) : SignInWish()
    data class ValidateUsername(val username: String) : SignInWish()
}
