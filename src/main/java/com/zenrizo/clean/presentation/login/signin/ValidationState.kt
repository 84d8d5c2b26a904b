/*
 * A sealed set of validation states: singleton objects for stages that carry no data, and data
 * classes that carry either a validity flag for one field or the sign-in exception.
 */
package com.zenrizo.clean.presentation.login.signin

import com.zenrizo.clean.domain.auth.SignInException

sealed class ValidationState {
    object Initial : ValidationState()
    object Empty : ValidationState()
    data class PasswordValidated(val isValid: Boolean) : ValidationState()
    object Submitted : ValidationState()
    data class SignedInFail(val exception: SignInException) : ValidationState()
    object Dismissed : ValidationState()
    object Focused : ValidationState()
    data class UsernameValidated(val isValid: Boolean) : ValidationState()
}
