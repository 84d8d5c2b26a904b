/*
 * Defines the contract between SignInUserDataPresenter and the remembered-user sign-in screen. The
 * view emits ViewEvent values through events and receives interactor state, sign-in errors and the
 * stored user's data to render.
 */
package com.zenrizo.clean.presentation.login.signin.remembered

import com.zenrizo.clean.domain.auth.SignInException
import ui.SignInUiState
import io.reactivex.ObservableSource
import app.share.ShareChannel

interface SignInUserDataView {
    sealed class ViewEvent {
        object InstagramClick : ViewEvent()
        object ForgotPasswordClick : ViewEvent()
        object SignUpClick : ViewEvent()
        object TermsClick : ViewEvent()
        object PrivacyClick : ViewEvent()
        /**
         * The password typed on submit is paired by the presenter with the stored username.
         */
        data class SignInButtonClick(val password: String) : ViewEvent()
        data class PasswordTextChanged(val password: String) : ViewEvent()
        object ChangeAccountClick : ViewEvent()
        object PasswordTypingStarted : ViewEvent()
        object BackClick : ViewEvent()
        /**
         * The token is forwarded unchanged in SignInWish.FacebookSignIn.
         */
        data class FacebookSignIn(val token: String) : ViewEvent()
    }

    val events: ObservableSource<ViewEvent>
    fun showPreviousUser(uiState: SignInUiState)
    fun showLoginError(exception: SignInException)
    /**
     * The profilePic may be null, and the presenter passes only the first word of the name.
     */
    fun showUserData(name: String, username: String, profilePic: String?, loginMethod: ShareChannel)
}
