/*
 * An MVICore feature for choosing a country. Each wish goes to the Actor, which performs tracking
 * and navigation calls directly and may emit an effect. StateReducer folds each effect into State.
 * NavigationReducer turns an effect into optional one-off navigation news. At startup
 * InitialWishProvider sends InitializeWish, and the next button starts enabled only when a country
 * is passed in.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import app.profiles.Country
import registration.RegisterNavigator
import signup.SignupMethod

open class SignUpCountryFeature(
    main: io.reactivex.Scheduler,
    navigator: RegisterNavigator,
    country: Country?,
    origin: SignupMethod,
    registrationEventManager: SignUpTracker
) : com.badoo.mvicore.feature.ActorReducerFeature<
    SignUpCountryFeature.SignUpCountryWish,
    SignUpCountryFeature.SignUpCountryEffect,
    SignUpCountryFeature.State,
    SignUpCountryFeature.SignUpCountryNavigation>(
    SignUpCountryFeature.State(
        isButtonNextActive = country != null,
        country = country
    ),
    SignUpCountryFeature.InitialWishProvider(),
    SignUpCountryFeature.Actor(
        main = main,
        navigator = navigator,
        registrationEventManager = registrationEventManager,
        origin = origin
    ),
    SignUpCountryFeature.StateReducer(),
    SignUpCountryFeature.NavigationReducer()
) {

  sealed class SignUpCountryWish {
    object InitializeWish : SignUpCountryWish()
    object ConfirmWish : SignUpCountryWish()
    data class CountrySelected(val country: Country) : SignUpCountryWish()
    object BackWish : SignUpCountryWish()
  }

  sealed class SignUpCountryEffect {
    data class UpdateCountry(val country: Country) : SignUpCountryEffect()
    object CloseEffect : SignUpCountryEffect()
  }

  sealed class SignUpCountryNavigation {
    data class ShowCountryPicker(val country: Country?) : SignUpCountryNavigation()
  }

  /**
   * isButtonNextActive becomes true once a country is set. No code path sets it back to false.
   */
  data class State(
      val isButtonNextActive: Boolean,
      val country: Country?
  )

  /**
   * ConfirmWish and InitializeWish run side effects inside invoke and return empty streams. Only
   * CountrySelected and BackWish produce effects.
   */
  class Actor(
      private val main: io.reactivex.Scheduler,
      private val navigator: RegisterNavigator,
      private val registrationEventManager: SignUpTracker,
      private val origin: SignupMethod
  ) : Function2<State, SignUpCountryWish, io.reactivex.Observable<out SignUpCountryEffect>> {

    override fun invoke(
        state: State,
        wish: SignUpCountryWish
    ): io.reactivex.Observable<out SignUpCountryEffect> {
      val effect: io.reactivex.Observable<out SignUpCountryEffect> = when (wish) {
        is SignUpCountryWish.ConfirmWish -> {
          // When no country is set, a confirm does nothing: there is no navigation and no
          // tracking. The smart cast works because country is a val of State.
          if (state.country != null) {
            navigator.showCountry(state.country)
            registrationEventManager.trackCountryInfoCompleted(origin, state.country.countryId)
          }
          io.reactivex.Observable.empty()
        }
        is SignUpCountryWish.CountrySelected ->
          io.reactivex.Observable.just(SignUpCountryEffect.UpdateCountry(country = wish.country))
        is SignUpCountryWish.BackWish -> io.reactivex.Observable.just(SignUpCountryEffect.CloseEffect)
        is SignUpCountryWish.InitializeWish -> {
          registrationEventManager.trackCountryInfoStarted(origin)
          io.reactivex.Observable.empty()
        }
      }
      // Every effect stream is passed through observeOn with main before it is returned.
      return effect.observeOn(main)
    }
  }

  /**
   * Emits InitializeWish once per feature instance, so the start event is tracked once for each
   * instance.
   */
  class InitialWishProvider : Function0<io.reactivex.Observable<SignUpCountryWish>> {
    override fun invoke(): io.reactivex.Observable<SignUpCountryWish> {
      return io.reactivex.Observable.just(SignUpCountryWish.InitializeWish)
    }
  }

  class StateReducer : Function2<State, SignUpCountryEffect, State> {
    override fun invoke(
        state: State,
        effect: SignUpCountryEffect
    ): State {
      // UpdateCountry replaces the country and enables the button. CloseEffect returns the same
      // State instance unchanged.
      return when (effect) {
        is SignUpCountryEffect.UpdateCountry -> {
          state.copy(
              isButtonNextActive = true,
              country = effect.country
          )
        }
        is SignUpCountryEffect.CloseEffect -> {
          state
        }
      }
    }
  }

  /**
   * Only CloseEffect produces news, a ShowCountryPicker carrying the current country, which may be
   * null. Returning null means no news is published.
   */
  class NavigationReducer : Function3<SignUpCountryWish, SignUpCountryEffect, State,
      SignUpCountryNavigation?> {
    override fun invoke(
        wish: SignUpCountryWish,
        effect: SignUpCountryEffect,
        state: State
    ): SignUpCountryNavigation? {
      return when (effect) {
        is SignUpCountryEffect.CloseEffect -> SignUpCountryNavigation.ShowCountryPicker(state.country)
        else -> null
      }
    }
  }
}
