/*
 * Runs the gender and birthday step of sign-up as an MVICore feature. Each Wish goes to Actor,
 * which either emits one Effect or, on continue, records tracking and navigates itself. Reducer
 * folds Effects into State and recomputes whether the next button is active. NewsPublisher watches
 * Effects and emits one-off News when the birthday picker should open. Origin is shared by Actor
 * and Reducer.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import app.profiles.Gender
import app.util.exhaustive
import com.badoo.mvicore.feature.ActorReducerFeature
import java.util.Date
import io.reactivex.Observable
import io.reactivex.Scheduler
import registration.RegisterNavigator
import signup.SignupMethod

class BirthdayGenderFeature(
    main: Scheduler,
    origin: SignupMethod,
    birthday: Date?,
    gender: Gender?,
    navigator: RegisterNavigator,
    registrationEventManager: SignUpTracker
) : ActorReducerFeature<
        BirthdayGenderFeature.Wish,
        BirthdayGenderFeature.Effect,
        BirthdayGenderFeature.State,
        BirthdayGenderFeature.News,
        >(
    initialState = State(isButtonNextActive = gender != null && birthday != null, gender, birthday),
    actor = Actor(main, navigator, registrationEventManager, origin),
    reducer = Reducer(origin),
    newsPublisher = NewsPublisher(),
) {

    data class State(
        val isButtonNextActive: Boolean,
        val gender: Gender?,
        val birthday: Date?
    )

    sealed class News {
        data class ShowBirthdayPicker(val date: Date?) : News()
    }

    sealed class Wish {
        object NextClicked : Wish()
        object ContinueClicked : Wish()
        data class GenderSelected(val gender: Gender) : Wish()
        data class BirthdaySelected(val date: Date) : Wish()
    }

    sealed class Effect {
        object OpenBirthdayPicker : Effect()
        data class UpdateBirthday(val date: Date) : Effect()
        data class UpdateGender(val gender: Gender) : Effect()
    }

    class NewsPublisher : (Wish, Effect, State) -> News? {
        override fun invoke(wish: Wish, effect: Effect, state: State): News? {
            // Only OpenBirthdayPicker produces news, carrying the stored birthday so the picker
            // can open on it. Every other effect returns null, which means no news.
            return when (effect) {
                is Effect.OpenBirthdayPicker -> News.ShowBirthdayPicker(state.birthday)
                else -> null
            }.exhaustive
        }
    }

    class Reducer(private val origin: SignupMethod) : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.UpdateGender -> {
                    // Choosing a gender enables Next whenever a birthday is already stored,
                    // whatever the origin.
                    state.copy(isButtonNextActive = state.birthday != null, gender = effect.gender)
                }
                is Effect.UpdateBirthday -> {
                    // The check reads the gender held before this effect. For example, EMAIL with
                    // no gender gives false, while any other origin gives true.
                    state.copy(isButtonNextActive = isValidForOrigin(state), birthday = effect.date)
                }
                is Effect.OpenBirthdayPicker -> {
                    // Opening the picker leaves state unchanged; this effect exists only to
                    // trigger news.
                    state
                }
            }.exhaustive
        }

        // Email sign-ups also need a gender before the next button is enabled
        private fun isValidForOrigin(state: State) =
            (origin != SignupMethod.EMAIL || state.gender != null)
    }

    class Actor(
        private val main: Scheduler,
        private val navigator: RegisterNavigator,
        private val eventManager: SignUpTracker,
        private val origin: SignupMethod
    ) : (State, Wish) -> Observable<out Effect> {
        override fun invoke(state: State, wish: Wish): Observable<out Effect> {
            return when (wish) {
                is Wish.NextClicked -> {
                    // NextClicked does not navigate; it only requests the picker through news.
                    Observable.just(Effect.OpenBirthdayPicker)
                }
                is Wish.GenderSelected -> {
                    Observable.just(Effect.UpdateGender(wish.gender))
                }
                is Wish.ContinueClicked -> {
                    // Tracking and navigation run directly while the wish is handled, and no
                    // effect is emitted, so state stays as it is.
                    eventManager.trackSignUpUserInfoCompleted(origin, birthdate = state.birthday!!, gender = state.gender)
                    navigator.showBirthday(state.gender, state.birthday)
                    Observable.empty<Effect>()
                }
                is Wish.BirthdaySelected -> {
                    Observable.just(Effect.UpdateBirthday(wish.date))
                }
            }.exhaustive.observeOn(main)
        }
    }
}
