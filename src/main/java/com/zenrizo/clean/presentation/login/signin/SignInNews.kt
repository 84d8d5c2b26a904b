package com.zenrizo.clean.presentation.login.signin

import com.zenrizo.clean.domain.auth.SignInException

/**
 * One-off outcomes of a sign-in, published by SignInNewsMapper.
 */
sealed class SignInNews {
    data class Error(val exception: SignInException) : SignInNews()
    object Success : SignInNews()
    object UsernameNotValid : SignInNews()
    object None : SignInNews()
}
