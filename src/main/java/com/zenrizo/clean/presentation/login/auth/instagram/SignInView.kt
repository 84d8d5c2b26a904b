/*
 * Contract for the Instagram sign-in screen: it emits sign-in and dismiss events, and it is told
 * to render auth state, show an error or load a URL.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import app.auth2.InstagramAuthState
import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.ObservableSource

interface SignInView {

  val events: ObservableSource<SignInEvent>

  fun render(state: InstagramAuthState)

  fun showError(exception: SignInException)

  fun loadUrl(url: String)

  sealed class SignInEvent {
    data class SignIn(val url: String) : SignInEvent()
    object Dismiss : SignInEvent()
  }
}
