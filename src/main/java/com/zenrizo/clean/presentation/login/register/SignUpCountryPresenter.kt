/*
 * Binds the country sign-up screen to SignUpCountryFeature for one lifecycle: onCreate opens three
 * subscriptions and onDestroy ends them together through one CompositeDisposable. Feature states
 * go to view.render and feature news goes to news(), which opens the country picker; both are
 * moved onto the main scheduler first. Events from view.wishes travel the other way, and
 * WishObserver turns each one into a feature wish or a navigator call. An error on any stream is
 * rethrown wrapped in a RuntimeException, and a stream that completes throws as well.
 */
package com.zenrizo.clean.presentation.login.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Scheduler
import registration.RegisterNavigator
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

class SignUpCountryPresenter(private val view: SignUpCountryScreen,
                             private val signUpCountryFeature: SignUpCountryFeature,
                             private val main: Scheduler,
                             private val navigator: RegisterNavigator) : DefaultLifecycleObserver {

  /**
   * Holds all three subscriptions made in onCreate, so onDestroy can end them with one call.
   */
  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    // Wraps the feature's state source as an Observable; the third lambda is onComplete, so the
    // state stream is not expected to end.
    Observable.wrap(signUpCountryFeature)
        .observeOn(main)
        .subscribe(RenderStateAdapter(view),
            RenderErrorAdapter,
            { throw RuntimeException() })
        .let { disposables.add(it) }

    Observable.wrap(signUpCountryFeature.news)
        .observeOn(main)
        .subscribe(NewsAdapter(this),
            NewsErrorAdapter,
            { throw RuntimeException() })
        .let { disposables.add(it) }

    // View wishes are only consumed for their side effects
    Observable.wrap(view.wishes)
        .doOnNext(WishObserver(this))
        .ignoreElements()
        .subscribe({ throw RuntimeException() },
            WishErrorAdapter)
        .let { disposables.add(it) }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // After dispose(), the composite immediately disposes anything later added to it, so a second
    // onCreate on this instance would not leave live subscriptions.
    disposables.dispose()
  }

  private class RenderStateAdapter(private val view: SignUpCountryScreen)
    : (SignUpCountryFeature.State) -> Unit {
    override fun invoke(state: SignUpCountryFeature.State) {
      view.render(state)
    }
  }

  private object RenderErrorAdapter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private class NewsAdapter(private val presenter: SignUpCountryPresenter)
    : ((SignUpCountryFeature.SignUpCountryNavigation) -> Unit) {
    override fun invoke(news: SignUpCountryFeature.SignUpCountryNavigation) {
      presenter.news(news)
    }
  }

  private object NewsErrorAdapter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private class WishObserver(private val presenter: SignUpCountryPresenter)
    : ((RegisterEvent) -> Unit) {
    override fun invoke(event: RegisterEvent) {
      when (event) {
        is RegisterEvent.CountrySelected -> {
          presenter.signUpCountryFeature.accept(SignUpCountryFeature.SignUpCountryWish.CountrySelected(event.country))
        }
        is RegisterEvent.CountryClicked -> {
          presenter.signUpCountryFeature.accept(SignUpCountryFeature.SignUpCountryWish.BackWish)
        }
        is RegisterEvent.NextClicked -> {
          presenter.signUpCountryFeature.accept(SignUpCountryFeature.SignUpCountryWish.ConfirmWish)
        }
        is RegisterEvent.BackClicked -> {
          presenter.navigator.hideErrors()
        }
      }.exhaustive
    }

  }

  private object WishErrorAdapter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  /**
   * Only ShowCountryPicker is handled, and the picker opens with the country that the news
   * carries.
   */
  private fun news(news: SignUpCountryFeature.SignUpCountryNavigation) {
    when (news) {
      is SignUpCountryFeature.SignUpCountryNavigation.ShowCountryPicker -> {
        view.showCountryPicker(news.country)
      }
    }
  }
}
