/*
 * Turns sign-in wishes into streams of effects for a reducer-style feature, delivered on the main
 * scheduler. Email and Facebook sign-in first emit a loading-started effect, then a succeeded or
 * failed effect from the auth use case. On success, a side subscription fetches the current user
 * to record a login analytics event, and email success also queues push token registration.
 * Validation and error dismissal each answer with a single effect.
 */
package com.zenrizo.clean.presentation.login.signin

import app.analytics2.LoginTracker
import app.auth.LoginWithFacebook
import app.auth.SignInWithEmail
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.presentation.pushnotification.RegisterPushTokenHelper
import app.core.isValidPassword
import app.extensions.subscribeLoggedObservable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import ui.SignInUiState
import app.user.settings.UserRepository
import util.ValidationUtil

class SignInActor(private val authEmailUseCase: SignInWithEmail,
                  private val authFacebookUseCase: LoginWithFacebook,
                  private val registerPushTokenHelper: RegisterPushTokenHelper,
                  private val main: Scheduler,
                  private val selfRepository: UserRepository,
                  private val loginEventManager: LoginTracker,
                  private val exceptionLogger: ExceptionLogger) : (SignInUiState, SignInWish) -> Observable<out Effect> {

    /**
     * The state argument is not read. Each branch builds a Flowable, and the result is converted
     * and moved to main, so effects are observed there whatever thread the use cases emit on.
     */
    override fun invoke(state: SignInUiState, wish: SignInWish): Observable<out Effect> {
       // Validation only checks for non-empty text: "a" gives valid true, "" gives false.
       return when (wish) {
            is SignInWish.ValidateUsername -> Flowable.just(Effect.UsernameValidated(wish.username.isNotEmpty()))
            is SignInWish.ValidatePassword -> Flowable.just(Effect.PasswordValidated(wish.password.isNotEmpty()))
            is SignInWish.SignIn -> signInWithEmail(wish.username, wish.password) // TODO: this actor shouldnt have to subscribe
            is SignInWish.FacebookSignIn -> signInWithFacebook(wish.token) // TODO: this actor shouldnt have to subscribe
            is SignInWish.ErrorDismissed -> Flowable.just(Effect.SignInLoadingStopped)
        }.toObservable()
                .observeOn(main)
    }

    private fun signInWithEmail(username: String,
                                password: String): Flowable<Effect> {
        // Input passes if either check accepts it; otherwise no network call is made and only
        // EmailUserNameNotValid is emitted.
        return if (username.isValidPassword() || ValidationUtil.isValid(username)) {
            // The Either left side becomes SignInFailed and the right becomes SignInSucceeded.
            // startWith puts EmailLoadingStarted ahead of that result, so a subscriber sees the
            // loading effect first.
            authEmailUseCase.signInWithEmail(username, password)
                    .map { either -> either.fold({ exception -> Effect.SignInFailed(exception) }, { Effect.SignInSucceeded }) }
                    .doOnSuccess { effect ->
                        if (effect is Effect.SignInSucceeded) {
                            // The user lookup runs in its own subscription and does not delay or
                            // change the emitted effect. A failed lookup folds to null, so
                            // tracking is skipped.
                            selfRepository.me()
                                    .subscribeLoggedObservable(exceptionLogger) { either ->
                                        val self: String? = either.fold({ _ -> null }, { s -> s })
                                        self?.let { loginEventManager.trackLoginEmailCompleted(it) }
                                    }
                            // Only the email path queues token registration; the Facebook path
                            // does not.
                            registerPushTokenHelper.enqueueTokenRegistration(null)
                        }
                    }
                    .toFlowable()
                    .startWith(Effect.EmailLoadingStarted)
        } else {
            Flowable.just(Effect.EmailUserNameNotValid)
        }
    }

    /**
     * Same shape as the email path but with no input check; StartedFacebookLoading drives the
     * separate facebookLoading flag.
     */
    private fun signInWithFacebook(token: String): Flowable<Effect> {
        return authFacebookUseCase.loginWithFacebook(token)
                .map { result -> result.fold({ exception -> Effect.SignInFailed(exception) }, { Effect.SignInSucceeded }) }
                .doOnSuccess { effect ->
                    if (effect is Effect.SignInSucceeded) {
                        selfRepository.me()
                                .subscribeLoggedObservable(exceptionLogger) { either ->
                                    val self: String? = either.fold({ _ -> null }, { s -> s })
                                    self?.let { loginEventManager.trackLoginFacebookCompleted(it) }
                                }
                    }
                }
                .toFlowable()
                .startWith(Effect.StartedFacebookLoading)
    }
}
