/*
 * Connects the recovery screen's view to its feature for the life of the activity it observes. On
 * create it opens three subscriptions. Feature states go to render, and feature news goes to the
 * error or success callbacks, both on the main scheduler. View events are mapped either to
 * navigation or to wishes that the feature accepts. On destroy it disposes the subscriptions and
 * then the feature.
 */
package com.zenrizo.clean.presentation.login.forgotpassword

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordNews.PasswordRecovered
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordNews.RecoverFail
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView.Event.BackClicked
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView.Event.RecoverPasswordClicked
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView.Event.UsernameTextChanged
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordView.Event.SuccessAcceptClicked
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordWish.Recover
import com.zenrizo.clean.presentation.login.forgotpassword.ForgotPasswordWish.UsernameChanged
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.Scheduler
import login.forgotpassword.ForgotPasswordFeature
import com.zenrizo.R
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive

open class ForgotPasswordPresenter(
  private val view: ForgotPasswordView,
  private val feature: ForgotPasswordFeature,
  private val navigator: Navigator,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {

    // An error or a completion on the state stream is rethrown as a RuntimeException rather than
    // ignored.
    disposables.add(
      Observable.wrap(feature)
        .observeOn(main)
        .subscribe(this.view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    // For PasswordRecovered, isEmail picks the message: true gives password_recovered_email and
    // false gives password_recovered_username.
    disposables.add(
      Observable.wrap(feature.news)
        .observeOn(main)
        .subscribe({ news ->
          when (news) {
            is RecoverFail -> view.onRecoverPasswordError(news.exception)
            is PasswordRecovered ->
              view.onPasswordRecoveredSuccess(
                if (news.isEmail) R.string.password_recovered_email else R.string.password_recovered_username
              )
          }.exhaustive
        }, { throw RuntimeException(it) }, { throw RuntimeException() })
    )

    // View events are not moved to main, so each handler runs on the thread that emitted the
    // event. Completion of this stream is ignored.
    disposables.add(
      Observable.wrap(view.events)
        .subscribe({ event ->
          when (event) {
            is SuccessAcceptClicked -> navigator.finish()
            is BackClicked -> navigator.goBack()
            is RecoverPasswordClicked -> feature.accept(Recover(event.username))
            is UsernameTextChanged -> feature.accept(UsernameChanged(event.username))
          }.exhaustive
        }, { throw RuntimeException(it) })
    )
  }

  /**
   * The subscriptions are disposed first, so delivery stops before the feature is torn down. A
   * disposed CompositeDisposable disposes any later additions at once, so this presenter cannot
   * subscribe again.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
    feature.dispose()
  }
}
