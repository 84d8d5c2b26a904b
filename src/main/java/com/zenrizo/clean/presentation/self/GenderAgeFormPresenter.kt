/*
 * Sends the chosen gender and age range to the update use case and handles the result on the main
 * scheduler. It puts the view into its progress state while the request runs. A true response
 * state navigates to the main screen; a false state, or an error after logging, calls the view's
 * failure callback. Requests are disposed when the observed lifecycle is destroyed.
 */
package com.zenrizo.clean.presentation.self

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.Navigator
import app.profiles.AgeRange
import app.profiles.Gender
import app.user.settings.UpdateGenderAgeUseCase
import callbacks.ScreenCallbacks
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class GenderAgeFormPresenter constructor(
    private val view: ScreenCallbacks,
    private val navigator: Navigator,
    private val logger: ExceptionLogger,
    private val useCase: UpdateGenderAgeUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  fun submitSelection(gender: Gender, age: AgeRange) {
    disposables.add(
        useCase.updateGenderAge(gender, age)
            .doOnSubscribe { view.onHide() }
            .observeOn(main)
            .subscribe({ response ->
              if (response.state) {
                navigator.showMain()
              } else {
                view.onShow()
              }
            }, { throwable: Throwable ->
              logger.logException(java.lang.RuntimeException(throwable))
              view.onShow()
            })
    )
  }

}
