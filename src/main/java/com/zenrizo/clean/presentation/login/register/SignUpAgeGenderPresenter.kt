/*
 * Connects the birthday-and-gender sign-up step to its screen. onCreate renders each feature state
 * on main, shows a date picker when the feature's news asks for one, and routes each screen event
 * to a feature wish or to tracking plus the navigator. After that it tracks the start of the
 * user-info step with the origin fixed at construction. onDestroy disposes both the subscriptions
 * and the feature, so the presenter cannot be used again afterwards.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Scheduler
import registration.RegisterNavigator
import io.reactivex.disposables.CompositeDisposable
import signup.SignupMethod
import signup.SignupStep
import app.util.exhaustive
import com.zenrizo.clean.presentation.login.register.BirthdayGenderFeature
import com.zenrizo.clean.presentation.login.register.RegistrationEvent

/**
 * origin is passed to both tracking calls, and navigator is used only to hide errors.
 */
class SignUpAgeGenderPresenter(
  private val view: SignUpAgeGenderScreen,
  private val signUpAgeGenderFeature: BirthdayGenderFeature,
  private val main: Scheduler,
  private val origin: SignupMethod,
  private val eventsManager: SignUpTracker,
  private val navigator: RegisterNavigator
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  /**
   * Only ShowBirthdayPicker has an effect and every other News value is dropped, so unlike the
   * event routing this check is not exhaustive.
   */
  private fun news(news: BirthdayGenderFeature.News) {
    if (news is BirthdayGenderFeature.News.ShowBirthdayPicker) view.showDatePicker(news.date)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  /**
   * Subscribes to state and news before the screen's events, with all three going into
   * disposables.
   */
  override fun onCreate(owner: LifecycleOwner) {
    // These streams are not expected to end: errors and completion crash
    disposables.add(Observable.wrap(signUpAgeGenderFeature).observeOn(main)
      .subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() }))

    disposables.add(Observable.wrap(signUpAgeGenderFeature.news).observeOn(main)
      .subscribe(::news, { throw RuntimeException(it) }, { throw RuntimeException() }))

    // Events are routed in doOnNext and then dropped by ignoreElements, so the subscriber only
    // sees termination, which throws.
    disposables.add(Observable.wrap(view.getWishes())
      .doOnNext {
        // Used as an expression, so every RegistrationEvent type needs a branch or the build
        // fails.
        exhaustive(when (it) {
          is RegistrationEvent.GenderSelected -> {
            signUpAgeGenderFeature.accept(BirthdayGenderFeature.Wish.GenderSelected(it.gender))
          }
          is RegistrationEvent.BirthdaySelected -> {
            signUpAgeGenderFeature.accept(BirthdayGenderFeature.Wish.BirthdaySelected(it.birthday))
          }
          is RegistrationEvent.ContinueClickedEvent -> {
            signUpAgeGenderFeature.accept(BirthdayGenderFeature.Wish.NextClicked)
          }
          is RegistrationEvent.NextClickedEvent -> {
            // Sends no wish to the feature; it only records the GENDER_AGE step with the
            // construction origin and then clears errors through the navigator.
            eventsManager.trackSignUpPrevious(origin, SignupStep.GENDER_AGE)
            navigator.hideErrors()
          }
          is RegistrationEvent.BackClickedEvent -> {
            signUpAgeGenderFeature.accept(BirthdayGenderFeature.Wish.ContinueClicked)
          }
        })
      }
      .ignoreElements()
      .subscribe({ throw RuntimeException() }, { throw RuntimeException(it) }))
    // Tracked on each call of onCreate, after the subscriptions are set up, with the origin fixed
    // at construction.
    eventsManager.trackUserInfoStarted(origin)

  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  /**
   * The subscriptions are disposed first, which detaches the view before the feature itself is
   * disposed.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
    signUpAgeGenderFeature.dispose()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }
}
