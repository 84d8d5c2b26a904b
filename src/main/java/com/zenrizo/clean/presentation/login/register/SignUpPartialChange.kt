/*
 * Each subclass turns one view event or result into the next SignUpViewState by copying the
 * previous state and overwriting only the fields it covers, so every other field carries over
 * unchanged.
 */
package com.zenrizo.clean.presentation.login.register

import app.model.Reducer

/**
 * It includes various types of partial changes that could result from interaction with the view
 */
sealed class SignUpPartialChange : Reducer<SignUpViewState> {

    object ErrorsReset : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(errors = emptyList())
        }

    }
    /**
     * Unlike ErrorsReset, this also ends any loading indicator.
     */
    object ValidationCleared : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(errors = emptyList(), isloading = false)
        }
    }
    /**
     * Replaces any existing errors with the single FACEBOOK_API error and leaves isloading as it
     * was.
     */
    object FacebookApiError : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState) =
        previousState.copy(errors = listOf(SignUpViewState.SignUpError.FACEBOOK_API))
    }

    data class DataValidated(val errors: List<SignUpViewState.SignUpError>) : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(errors = errors, isloading = false)
        }
    }

    /**
     * Sign-up is enabled only when all three inputs pass, e.g. email "a@b", password "   ",
     * privacy true gives false because a whitespace-only string is blank; every edit also clears
     * errors.
     */
    data class EmailPasswordDataChanged(val email: String, val password: String, val privacy: Boolean) : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(
                    isSignUpEnabled = email.isNotBlank() && password.isNotBlank() && privacy, errors = emptyList(), email = email, password = password, isPolicyAccepted = privacy)
        }
    }

    data class Loading(var isloading: Boolean) : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(isloading = isloading)
        }

    }
    data class MarketingOptInCheck(val isMarketingAccepted: Boolean) : SignUpPartialChange() {
        override fun reduce(previousState: SignUpViewState): SignUpViewState {
            return previousState.copy(isMarketingAccepted = isMarketingAccepted)
        }

    }
}
