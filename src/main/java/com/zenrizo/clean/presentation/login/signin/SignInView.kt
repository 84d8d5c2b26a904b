/*
 * Defines the sign-in screen contract. User actions go out as a stream of SignInEffect values.
 * State, errors, keyboard hiding and validation errors come back in through the methods.
 */
package com.zenrizo.clean.presentation.login.signin

import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.ObservableSource
import ui.SignInUiState

interface SignInView {

    /**
     * This is the screen's only input stream; each tap or text change is emitted as one
     * SignInEffect.
     */
    val events: ObservableSource<SignInEffect>

    fun render(state: SignInUiState)

    fun showError(error: SignInException)

    fun hideKeyboard()

    fun showValidationError(field: SignInValidationError)

    sealed class SignInEffect {
        object PrivacyClick : SignInEffect()
        object TermsClick : SignInEffect()
        object NextClick : SignInEffect()
        object ForgotPasswordClick : SignInEffect()
        object InstagramClick: SignInEffect()
        // Carries both typed fields together, so sign-in uses the values present at the moment of
        // the click.
        data class SignInButtonClick(val email: String, val password: String) : SignInEffect()
        data class FacebookSignIn(val token: String) : SignInEffect()
        object EmailTypingStarted : SignInEffect()
        object PasswordTypingStarted : SignInEffect()
        object BackClick : SignInEffect()
        data class EmailTextChanged(val email:String): SignInEffect()
        data class PasswordTextChanged(val password:String): SignInEffect()
    }

    enum class SignInValidationError {
        EMAIL_USERNAME_NOT_VALID
    }
}
