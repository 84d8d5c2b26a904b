/*
 * Connects a registration store to its view for one lifecycle. onCreate subscribes to the store's
 * state, which goes to view.onNext, and to its navigation stream, which news turns into view
 * errors or actions; both are observed on main. It then feeds each view wish back into the store
 * as a UiEvent and sends UiInitialize once. All three subscriptions share one CompositeDisposable
 * that onDestroy disposes, and the other lifecycle overrides only call super.
 */
package com.zenrizo.clean.presentation.login.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive
import com.zenrizo.clean.presentation.login.register.RegisterStore

/**
 * State and navigation are moved onto main, but the wishes stream is not, so store calls run on
 * whatever thread the view emits on.
 */
class RegistrationPresenter(
        private val view: RegistrationView,
        private val registrationFeature: RegisterStore,
        private var main: Scheduler
) : DefaultLifecycleObserver {

  /**
   * Holds the three onCreate subscriptions; once onDestroy disposes it, RxJava disposes anything
   * added later at once, so a second onCreate on this presenter would subscribe to nothing.
   */
  private val disposables = CompositeDisposable()

  /**
   * Maps each navigation item onto exactly one view call; wrapping the when in exhaustive makes it
   * an expression, so a new RegisterNavigation subtype without a branch stops the build. GoBack
   * passes its step to onAction unchanged.
   */
  private fun news(news: RegisterStore.RegisterNavigation) = exhaustive(when (news) {
    is RegisterStore.RegisterNavigation.GoToLogin ->
      view.onError(RegistrationView.RegisterError.FACEBOOK_ACCOUNT_EXISTS)
    is RegisterStore.RegisterNavigation.CloseScreen ->
      view.onError(RegistrationView.RegisterError.GENERIC_ERROR)
    is RegisterStore.RegisterNavigation.GoToCountry ->
      view.onAction(RegistrationView.Action.CountrySelectAction(news.country, news.origin))
    is RegisterStore.RegisterNavigation.GoToName ->
      view.onAction(RegistrationView.Action.NameAction(news.name))
    is RegisterStore.RegisterNavigation.GoToUsername ->
      view.onAction(RegistrationView.Action.UsernameAction(news.name, news.username, news.origin))
    is RegisterStore.RegisterNavigation.GoToAgeGender ->
      view.onAction(RegistrationView.Action.AgeGenderAction(news.birthday, news.gender, news.origin))
    is RegisterStore.RegisterNavigation.GoToPickStyles ->
      view.onAction(RegistrationView.Action.OriginBirthdayAction(news.origin, news.birthDate))
    is RegisterStore.RegisterNavigation.GoToSignUp ->
      view.onAction(RegistrationView.Action.SignUpAction(news.email, news.password, news.isPolicyAccepted, news.isMarketingAccepted))
    is RegisterStore.RegisterNavigation.GoBack ->
      view.onAction(news.step)
  })

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  /**
   * The state and navigation subscriptions are set up before the wishes and before UiInitialize is
   * accepted, so both listeners are already attached when the store reacts to initialization. Each
   * call adds new subscriptions, so calling it twice duplicates delivery.
   */
  override fun onCreate(owner: LifecycleOwner) {
    // These streams are not expected to end: errors and completion crash
    disposables.add(Observable.wrap(registrationFeature).observeOn(main)
        .subscribe(view::onNext, { throw RuntimeException(it) }, { throw RuntimeException() }))

    // Navigation is a separate stream from state, and its items go to news rather than to the view
    // directly.
    disposables.add(Observable.wrap(registrationFeature.navigation()).observeOn(main)
        .subscribe(::news, { throw RuntimeException(it) }, { throw RuntimeException() }))

    // Wishes are used only for their effect on the store: doOnNext forwards each one, and
    // ignoreElements drops the items, so only termination reaches subscribe, where completion or
    // an error throws.
    disposables.add(Observable.wrap(view.getWishes())
        .doOnNext {
          exhaustive(when (it) {
            is RegisterStep.Idle -> {
              registrationFeature.accept(RegisterStore.UiEvent.UiBackPressed)
            }
            is RegisterStep.CountryFinished -> {
              registrationFeature.accept(RegisterStore.UiEvent.CountryFinished(it.country))
            }
            is RegisterStep.FacebookRegisterStarted -> {
              registrationFeature.accept(RegisterStore.UiEvent.FacebookRegisterStarted(it.token, it.isPolicyAccepted, it.isMarketingAccepted))
            }
            is RegisterStep.EmailRegisterStarted -> {
              registrationFeature.accept(RegisterStore.UiEvent.EmailRegisterStarted(it.email, it.password, it.isPolicyAccepted, it.isMarketingAccepted))
            }
            is RegisterStep.NameFinished -> {
              registrationFeature.accept(RegisterStore.UiEvent.NameFinished(it.name))
            }
            is RegisterStep.UserNameFinished -> {
              registrationFeature.accept(RegisterStore.UiEvent.UserNameFinished(it.userName))
            }
            is RegisterStep.AgeGenderFinished -> {
              registrationFeature.accept(RegisterStore.UiEvent.AgeGenderFinished(it.gender, it.birthday))
            }
          })
        }
        .ignoreElements()
        .subscribe({ throw RuntimeException() }, { throw RuntimeException(it) }))
    // Sent last, once every subscription exists.
    registrationFeature.accept(RegisterStore.UiEvent.UiInitialize)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  /**
   * Stops all three subscriptions; the store is not disposed here.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }
}
