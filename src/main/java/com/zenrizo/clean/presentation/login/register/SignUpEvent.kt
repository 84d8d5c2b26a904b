/*
 * Sealed set of sign-up screen events, so a when over them can be exhaustive: objects mark clicks
 * and a Facebook error with no data, and data classes carry field text, checkbox states, or a
 * Facebook token with both consent flags.
 */
package com.zenrizo.clean.presentation.login.register

sealed class SignUpEvent {

    data class FacebookLoginSuccessful(
        val token: String,
        val isPolicyAccepted: Boolean,
        val isMarketingAccepted: Boolean
    ) : SignUpEvent()

    object GoogleLoginClick : SignUpEvent()

    object FacebookLoginClick : SignUpEvent()

    object BackClick : SignUpEvent()

    object CloseClick : SignUpEvent()

    object ForgotPasswordClick : SignUpEvent()

    object TermsClick : SignUpEvent()

    object PrivacyClick : SignUpEvent()

    object MarketingTermsClick : SignUpEvent()

    object FacebookLoginError : SignUpEvent()

    data class EmailTextChanged(
        val value: String
    ) : SignUpEvent()

    data class PasswordTextChanged(
        val value: String
    ) : SignUpEvent()

    data class PrivacyOptInCheck(
        val value: Boolean
    ) : SignUpEvent()

    data class MarketingOptInCheck(
        val value: Boolean
    ) : SignUpEvent()

    object ContinueClick : SignUpEvent()

    /**
     * Carries the whole form at once, so the click can be handled without separately stored email,
     * password or consent values.
     */
    data class SignUpButtonClick(
        val email: String,
        val password: String,
        val isPolicyAccepted: Boolean,
        val isMarketingAccepted: Boolean
    ) : SignUpEvent()

}
