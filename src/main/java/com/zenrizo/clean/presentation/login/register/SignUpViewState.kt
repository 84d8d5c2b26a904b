/*
 * A sign-up form snapshot held in vals. SignUpPartialChange reducers produce new snapshots through
 * copy, and an empty errors list means no errors.
 */
package com.zenrizo.clean.presentation.login.register

data class SignUpViewState(
    val isSignUpEnabled: Boolean,
    val errors: List<SignUpError>,
    val isloading: Boolean,
    val email: String,
    val password: String,
    val isPolicyAccepted: Boolean,
    val isMarketingAccepted: Boolean,
) {
    enum class SignUpError {
        EMAIL_FORMAT, EMAIL_ALREADY_REGISTERED, PASSWORD_FORMAT, FACEBOOK_API, NETWORK
    }
}
