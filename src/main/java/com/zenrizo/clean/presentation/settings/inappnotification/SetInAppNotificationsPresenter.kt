/*
 * A lifecycle observer that, on create, subscribes to the stored notification option, the email
 * subscription status and the view's intent stream, and disposes all of them on destroy. Option
 * and email changes are applied locally first and reverted if the result reports failure. Service
 * results are delivered on the injected main scheduler. selectedOption and emailSubscribed hold
 * the last known values and are what rollbacks restore.
 */
package com.zenrizo.clean.presentation.settings.inappnotification

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.disposables.CompositeDisposable
import follow.FollowFilter
import result.Result
import io.reactivex.functions.Consumer
import javax.inject.Inject
import app.user.settings.NotificationOptionsFlow
import notificationview.InAppNotificationSettingsView
import app.profile.EmailSubscribedUseCase
import app.profile.SetEmailSubscriptionUseCase
import io.reactivex.Scheduler
import app.util.exhaustive

open class SetInAppNotificationsPresenter @Inject constructor(
  private val notificationOptionUseCase: NotificationOptionsFlow,
  private val view: InAppNotificationSettingsView,
  private val setEmailSubscribedUseCase: SetEmailSubscriptionUseCase,
  private val isEmailSubscribedUseCase: EmailSubscribedUseCase,
  private val main: Scheduler,
  private val exceptionLogger: ExceptionLogger
) : DefaultLifecycleObserver {
  /**
   * Disposed only in onDestroy. After that, RxJava disposes anything added immediately, so the
   * presenter cannot be restarted.
   */
  private val disposables = CompositeDisposable()
  private var selectedOption = FollowFilter.ALL
  private var emailSubscribed = false
  /**
   * The flag changes before the request, but the view only updates when the result arrives. For
   * example, subscribe=true with a Failure result flips the flag back to false and shows false. A
   * stream error goes to a handler that rethrows.
   */
  private fun updateEmailSubscription(subscribe: Boolean) {
    emailSubscribed = subscribe

    disposables.add(setEmailSubscribedUseCase.setEmailSubscription(subscribe)
      .observeOn(main)
      .subscribe(
          Consumer { result ->
            when (result) {
              is Result.Success -> view.setEmailSubscription(emailSubscribed)
              is Result.Failure -> {
                emailSubscribed = !emailSubscribed
                view.setEmailSubscription(emailSubscribed)
              }
            }
          },
          Consumer {
            SetEmailSubscriptionErrorHandler.onSetEmailSubscriptionError(it)
          }))
  }


  /**
   * Repeating the current option sends no request. previousOption is captured so both the
   * failed-response path and the error path can roll back. For example, ALL then a new option with
   * response.state false shows ALL again and hides loading.
   */
  private fun setNotificationOption(option: FollowFilter) {
    if (selectedOption == option) {
      return
    }

    val previousOption = selectedOption
    selectedOption = option
    view.showOption(option)
    view.showLoading()

    disposables.add(notificationOptionUseCase.updateNotificationOptions(selectedOption)
      .observeOn(main)
      .subscribe(
        Consumer { response ->
          // A network error arrives here as a failed response (NetTransformer wraps IOExceptions).
          if (!response.state) {
            selectedOption = previousOption
            view.showOption(previousOption)
          }
          view.hideLoading()
        },
        Consumer {
          // On error the exception is logged and the previous option is restored.
          exceptionLogger.logException(RuntimeException(it))
          selectedOption = previousOption
          view.showOption(previousOption)
          view.hideLoading()
        }))
  }

  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(notificationOptionUseCase.observeNotificationOptions()
      .observeOn(main)
      .subscribe(
          Consumer { response ->
            view.hideLoading()
            // Only a successful response with a non-null payload replaces the option; loading is
            // hidden in every case.
            if (response.state) {
              response.payload?.let {
                selectedOption = it
                view.showOption(it)
              }
            }
          },
        Consumer {
          exceptionLogger.logException(it)
          view.hideLoading()
        }))
    // A Failure result is ignored, leaving emailSubscribed at its previous value, which is false
    // before any load.
    disposables.add(isEmailSubscribedUseCase.isEmailSubscribed()
      .observeOn(main)
      .subscribe(
          Consumer { result ->
            when (result) {
              is Result.Success -> {
                val subscribed = result.value
                emailSubscribed = subscribed
                view.setEmailSubscription(subscribed)
              }
              is Result.Failure -> {
              }
            }
          },
          Consumer {
            IsEmailSubscribedErrorHandler.onIsEmailSubscribedError(it)
          }))
    // Routes each InAppNotificationIntent to the matching handler. A new intent subtype must be
    // added to this when.
    disposables.add(view.getCyvoRa()
      .subscribe(
          Consumer {
            when (it) {
              is InAppNotificationIntent.OnOptionClicked -> setNotificationOption(it.option)
              is InAppNotificationIntent.OnEmailSubscribe -> updateEmailSubscription(it.subscribe)
            }.exhaustive()
          },
          Consumer {
            UserIntentErrorHandler.onUserIntentError(it)
          }))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  /**
   * Each handler wraps the error in a RuntimeException and throws it from the subscription's error
   * consumer.
   */
  private object UserIntentErrorHandler {
    fun onUserIntentError(error: Throwable?) {
      throw RuntimeException(error)
    }
  }

  private object IsEmailSubscribedErrorHandler {
    fun onIsEmailSubscribedError(error: Throwable?) {
      throw RuntimeException("IsEmailSubscribedSubscriber error", error)
    }
  }

  private object SetEmailSubscriptionErrorHandler {
    fun onSetEmailSubscriptionError(error: Throwable?) {
      throw RuntimeException("SetEmailSubscriptionSubscriber error", error)
    }
  }
}
