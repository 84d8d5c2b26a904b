/*
 * Connects the sign-in screen to its interactor: onCreate subscribes to three streams, and
 * onDestroy tears them down along with the interactor. Interactor states are rendered by the view.
 * Interactor results drive navigation, error display and tracking, and both streams are observed
 * on the main scheduler. View events flow the other way, becoming tracking calls, navigation, or
 * wishes passed to the interactor through accept.
 */
package com.zenrizo.clean.presentation.login.signin

import app.analytics2.LoginTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.SignInUiState
import signin.SignInInteractor
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

/**
 * main is used only for the interactor's two outgoing streams; view events are handled on
 * whichever thread emits them.
 */
class SignInPresenter(
    private val view: SignInView,
    private val feature: SignInInteractor,
    private val navigator: Navigator,
    private val loginEventManager: LoginTracker,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds all three subscriptions. Once it is disposed in onDestroy, anything added later is
     * disposed immediately, so calling onCreate again after onDestroy subscribes nothing.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Both errors and normal completion of the state stream are rethrown as RuntimeException,
        // so an ending stream is treated as a failure.
        disposables.add(Observable.wrap(feature).observeOn(main)
            .subscribe({ viewState: SignInUiState -> view.render(viewState) },
                { throw RuntimeException(it) },
                { throw RuntimeException() }))

        // Each one-off result maps to exactly one reaction; for example, Success opens the main
        // screen without changing rendered state.
        disposables.add(Observable.wrap(feature.results()).observeOn(main)
            .subscribe({ result: SignInResult ->
                when (result) {
                    is SignInResult.Success -> navigator.showMain()
                    is SignInResult.SignInFailure -> {
                        loginEventManager.trackLoginEmailError()
                        view.showError(result.exception)
                    }
                    is SignInResult.InvalidInput -> view.showValidationError(SignInView.SignInValidationError.EMAIL_USERNAME_NOT_VALID)
                    is SignInResult.Cancelled -> view.hideKeyboard()
                }.exhaustive
            },
                { throw RuntimeException(it) },
                { throw RuntimeException() }))

        disposables.add(Observable.wrap(view.events)
            .subscribe({ event: SignInView.SignInEffect ->
                when (event) {
                    is SignInView.SignInEffect.BackClick -> {
                        loginEventManager.trackLoginPreviousStarted()
                        navigator.goBack()
                    }
                    is SignInView.SignInEffect.ForgotPasswordClick -> navigator.showForgotPassword()
                    is SignInView.SignInEffect.TermsClick -> navigator.showTerms()
                    is SignInView.SignInEffect.PrivacyClick -> navigator.showPrivacy()
                    is SignInView.SignInEffect.NextClick -> {
                        // One event triggers both navigations, with register before finish.
                        loginEventManager.trackAuthTypeChangedToSignup()
                        navigator.register()
                        navigator.finish()
                    }
                    is SignInView.SignInEffect.EmailTextChanged -> feature.accept(
                        SignInWish.ValidateUsername(
                            event.email
                        )
                    )
                    is SignInView.SignInEffect.PasswordTextChanged -> feature.accept(
                        SignInWish.ValidatePassword(event.password)
                    )
                    is SignInView.SignInEffect.SignInButtonClick -> feature.accept(
                        SignInWish.SignIn(
                            event.email.trim(), event.password
                        )
                    )
                    is SignInView.SignInEffect.FacebookSignIn -> feature.accept(
                        SignInWish.FacebookSignIn(
                            event.token
                        )
                    )
                    is SignInView.SignInEffect.InstagramClick -> feature.accept(SignInWish.ErrorDismissed)
                    is SignInView.SignInEffect.EmailTypingStarted -> loginEventManager.trackLoginEmailStarted()
                    is SignInView.SignInEffect.PasswordTypingStarted -> loginEventManager.trackLoginPasswordStarted()
                }.exhaustive
            }, { throw RuntimeException(it) }))

        // Runs each time onCreate is called, after all three streams are subscribed.
        loginEventManager.trackLoginStartedNoUser()
    }

    /**
     * Cancels the presenter's subscriptions first and only then disposes the interactor, so the
     * interactor's life ends with the screen's.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        feature.dispose()
    }
}
