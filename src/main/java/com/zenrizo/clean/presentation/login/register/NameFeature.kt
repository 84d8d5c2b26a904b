/*
 * Models the sign-up name step as a state machine. NameActor turns a Wish and the current State
 * into Effects, and NameReducer folds each Effect into a new State. Write wishes become either
 * UpdateName or RestrictedSymbolTyped. ClickNext, ClickBack and ClearName emit no effect and act
 * only through the tracker and navigator. Construction tracks a name-started event.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import app.core.isLettersAndSpaces
import app.extensions.joinNonBlankWords
import feature.BaseViewModel
import io.reactivex.Observable
import registration.RegisterNavigator
import signup.SignupMethod
import signup.SignupStep

/**
 * A prefilled name enables next at once: "Ann" starts enabled, while "" or "  " starts disabled.
 */
open class NameFeature(navigator: RegisterNavigator, eventsManager: SignUpTracker, name: String) :
    BaseViewModel<NameFeature.State, NameFeature.Wish, NameFeature.Effect>(
        initialState = State(name, isRestrictedSymbolTyped = false, isButtonNextActive = name.isNotBlank()),
        actor = NameActor(navigator, eventsManager),
        reducer = NameReducer()
    ) {

    init {
        eventsManager.trackNameStarted()
    }

    sealed class Wish {
        data class Write(val name: String) : Wish()
        object ClickNext : Wish()
        object ClickBack : Wish()
        object ClearName : Wish()
    }

    data class State(
        val name: String,
        val isRestrictedSymbolTyped: Boolean,
        val isButtonNextActive: Boolean
    )

    sealed class Effect {
        data class UpdateName(val name: String) : Effect()
        object RestrictedSymbolTyped : Effect()
    }

    class NameActor(
        private val navigator: RegisterNavigator,
        private val eventsManager: SignUpTracker
    ) :
        (NameFeature.State, NameFeature.Wish) -> Observable<out Effect> {
        override fun invoke(
            state: State,
            wish: Wish
        ): Observable<out Effect> {
            // An empty string skips the letters check and becomes UpdateName(""), which the
            // reducer turns into a disabled next button.
            return when (wish) {
                // A non-empty name with anything but letters and spaces is rejected
                is Wish.Write ->
                    if (wish.name.isNotEmpty() && !wish.name.isLettersAndSpaces()) Observable.just(
                        Effect.RestrictedSymbolTyped
                    ) else Observable.just(
                        Effect.UpdateName(
                            wish.name
                        )
                    )
                Wish.ClickBack -> {
                    eventsManager.trackSignUpPrevious(SignupMethod.EMAIL, SignupStep.FULLNAME)
                    navigator.hideErrors()
                    Observable.empty()
                }
                Wish.ClickNext -> {
                    eventsManager.trackNameCompleted()
                    // State stays unchanged because no effect is emitted; only the current state's
                    // name, run through joinNonBlankWords, is handed to the navigator.
                    navigator.showEmailError(state.name.joinNonBlankWords())
                    Observable.empty()
                }

                Wish.ClearName -> {
                    eventsManager.trackNameSkipped()
                    // Skipping passes an empty string instead of the typed name, so whatever is in
                    // state is ignored.
                    navigator.showEmailError("")
                    Observable.empty()
                }
            }
        }
    }

    class NameReducer : (NameFeature.State, NameFeature.Effect) -> NameFeature.State {
        override fun invoke(
            state: State,
            effect: Effect
        ): State {
            // RestrictedSymbolTyped keeps the previous name, so rejected text never enters state:
            // from "Ann", typing "Ann1" leaves name "Ann" with the error flag on and next
            // disabled. A later valid Write clears the flag.
            return when (effect) {
                is Effect.UpdateName ->
                    state.copy(
                        name = effect.name,
                        isRestrictedSymbolTyped = false,
                        isButtonNextActive = effect.name.isNotBlank()
                    )
                Effect.RestrictedSymbolTyped -> state.copy(
                    isRestrictedSymbolTyped = true,
                    isButtonNextActive = false
                )
            }
        }
    }
}
