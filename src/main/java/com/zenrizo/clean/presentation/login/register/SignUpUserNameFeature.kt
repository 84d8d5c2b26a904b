/*
 * Runs the user name step of sign-up as a state machine. Each Wish goes to the Actor, which runs
 * side effects such as tracking and navigation and returns a stream of Effects. The Reducer folds
 * each Effect into a new State. The name field is only carried along and no Effect changes it. The
 * "username started" event is tracked once, when the feature is built.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import result.Result
import app.core.isValidPassword
import feature.BaseViewModel
import registration.RegisterNavigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import signup.SignupMethod
import signup.SignupStep
import validation.UsernameValidator
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature.Actor
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature.Effect
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature.Reducer
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature.State
import com.zenrizo.clean.presentation.login.register.SignUpUserNameFeature.Wish

/**
 * A prefilled non-blank userName makes Next active from the start.
 */
class SignUpUserNameFeature(
    userNameExistsUseCase: UsernameValidator,
    main: Scheduler,
    name: String,
    userName: String,
    origin: SignupMethod,
    eventsManager: SignUpTracker,
    navigator: RegisterNavigator
) : BaseViewModel<State, Wish, Effect>(
    initialState = State(
        name = name,
        userName = userName,
        isRestrictedCharTyped = false,
        isButtonNextActive = userName.isNotBlank(),
        error = SignUpView.ErrorType.None,
        loading = false
    ),
    actor = Actor(
        userNameExistsUseCase = userNameExistsUseCase,
        main = main,
        eventsManager = eventsManager,
        navigator = navigator,
        origin = origin
    ),
    reducer = Reducer()
) {
    init {
        eventsManager.trackUsernameStarted(origin)
    }

    data class State(
        val name: String,
        val userName: String,
        val isRestrictedCharTyped: Boolean,
        val isButtonNextActive: Boolean,
        val error: SignUpView.ErrorType,
        val loading: Boolean
    )

    sealed class Wish {
        data class Write(val userName: String) : Wish()

        object Next : Wish()
        object Back : Wish()
    }

    sealed class Effect {
        data class UpdateUserName(val userName: String) : Effect()
        object RestrictedCharTyped : Effect()
        object Loading : Effect()
        object UserNameExistsError : Effect()
        object UserNameNotExists : Effect()
    }

    /**
     * Pure mapping from effect to state. For example, Next first gives Loading (loading true, Next
     * inactive), then either UserNameNotExists (Next active, error cleared) or
     * UserNameExistsError.
     */
    class Reducer : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.UserNameExistsError -> {
                    // isButtonNextActive stays false from the earlier Loading, so Next is enabled
                    // again only by the next UpdateUserName.
                    state.copy(error = SignUpView.ErrorType.UserNameExists, loading = false)
                }
                is Effect.UserNameNotExists -> {
                    state.copy(
                        isButtonNextActive = true,
                        error = SignUpView.ErrorType.None,
                        loading = false
                    )
                }
                is Effect.Loading -> {
                    state.copy(loading = true, isButtonNextActive = false)
                }
                is Effect.UpdateUserName -> {
                    // Clears the restricted flag and any error. Whitespace-only input such as "  "
                    // makes Next inactive.
                    state.copy(
                        userName = effect.userName,
                        isRestrictedCharTyped = false,
                        isButtonNextActive = effect.userName.isNotBlank(),
                        error = SignUpView.ErrorType.None
                    )
                }
                is Effect.RestrictedCharTyped -> {
                    // userName is left unchanged, so State keeps the last accepted value.
                    state.copy(isRestrictedCharTyped = true, isButtonNextActive = false)
                }
            }
        }
    }

    class Actor(
        private val userNameExistsUseCase: UsernameValidator,
        private val main: Scheduler,
        private val eventsManager: SignUpTracker,
        private val navigator: RegisterNavigator,
        private val origin: SignupMethod,
    ) : (State, Wish) -> Observable<out Effect> {
        override fun invoke(state: State, wish: Wish): Observable<out Effect> {
            return when (wish) {
                is Wish.Write -> {
                    // Input containing restricted characters keeps the previous user name
                    if (wish.userName.isNotEmpty() && !wish.userName.isValidPassword()) {
                        Observable.just(Effect.RestrictedCharTyped)
                    } else {
                        Observable.just(Effect.UpdateUserName(wish.userName))
                    }
                }
                is Wish.Back -> {
                    // Back only runs side effects and emits no Effect, so State stays the same.
                    eventsManager.trackSignUpPrevious(origin, SignupStep.USERNAME)
                    navigator.hideErrors()
                    Observable.empty<Effect>()
                }
                is Wish.Next -> {
                    // Checks the userName held in state when Next is handled. startWith makes
                    // Loading reach the reducer before the result of the check.
                    userNameExistsUseCase.checkUsernameExists(state.userName).toObservable().flatMap { result ->
                        when (result) {
                            is Result.Success -> {
                                eventsManager.trackUsernameCompleted(origin, state.userName)
                                navigator.showUsernameError(state.userName)
                                Observable.just(Effect.UserNameNotExists)
                            }
                            is Result.Failure -> {
                                eventsManager.trackUsernameError(origin)
                                Observable.just(Effect.UserNameExistsError)
                            }
                        }
                    }.startWith(Effect.Loading)
                }
            }
                .observeOn(main)
        }
    }
}
