/*
 * Loads the Facebook link state while the screen is started and can unlink the account. onStart
 * subscribes to observeFacebookInfo, normalises each response and delivers it on the main
 * scheduler, while unlinkFacebook runs the unlink use case. Both subscriptions share one
 * CompositeDisposable that onStop clears, so results arriving after stop are dropped.
 */
package com.zenrizo.clean.presentation.settings.linked

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.linkedaccounts.LinkedAccountsView
import app.model.Response
import app.navigation.Navigator
import app.profile.UnlinkFacebookUseCase
import api.ApiResult
import app.user.settings.FacebookInfo
import app.user.settings.FacebookInfoUseCase

class LinkedAccountsPresenter(
    private val navigator: Navigator,
    private val view: LinkedAccountsView,
    private val facebookInfoUseCase: FacebookInfoUseCase,
    private val unlinkFacebookUseCase: UnlinkFacebookUseCase,
    private val logger: ExceptionLogger,
    private val main: io.reactivex.Scheduler) : DefaultLifecycleObserver {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun onStart(owner: LifecycleOwner) {
    // Passes a response on with its payload only when its state is true and its payload is
    // non-null; anything else becomes a state-false response with no data, which the subscriber
    // shows as an error.
    val mapper: (Response<FacebookInfo, Boolean>) -> Response<FacebookInfo, Boolean> =
        { facebookInfoResponse: Response<FacebookInfo, Boolean> ->
          if (isValidResponse(facebookInfoResponse)) {
            Response(state = true, data = facebookInfoResponse.payload!!)
          } else {
            Response(state = false, data = null)
          }
        }

    disposables.add(facebookInfoUseCase.observeFacebookInfo()
        .map(mapper)
        .observeOn(main)
        .subscribeWith(FacebookInfoSubscriber()))
  }

  override fun onStop(owner: LifecycleOwner) {
    // clear rather than dispose keeps the container usable, so the next onStart can add a fresh
    // subscription.
    disposables.clear()
  }

  fun onBackClicked() {
    navigator.showFacebookLink()
  }

  fun unlinkFacebook() {
    view.showProgress()

    // Despite its name, this runs after a successful unlink and shows the account as not linked
    // with an empty name.
    val error: () -> Unit = {
      view.updateFacebookLink(false, "")
    }

    disposables.add(unlinkFacebookUseCase.execute()
        .observeOn(main)
        .subscribeWith(UnlinkSubscriber(error)))
  }

  private fun isValidResponse(facebookInfoResponse: Response<FacebookInfo, Boolean>) =
      facebookInfoResponse.responseState && facebookInfoResponse.payload != null

  inner class FacebookInfoSubscriber : io.reactivex.subscribers.DisposableSubscriber<Response<FacebookInfo, Boolean>>() {

    override fun onComplete() {
    }

    /**
     * Every emission hides the progress, whether it carries usable data or not.
     */
    override fun onNext(result: Response<FacebookInfo, Boolean>) {
      view.hideProgress()
      val fbInfo = result.payload
      if (result.responseState && fbInfo != null) {
        view.updateFacebookLink(fbInfo.isLinked, fbInfo.name)
      } else view.showError()
    }

    override fun onError(e: Throwable) {
      view.hideProgress()
      view.showError()
      logger.logException(e)
    }
  }

  /**
   * Calls the given callback only when the ApiResult reports success; a failed result and a thrown
   * error both show the error, but only a thrown error is logged.
   */
  inner class UnlinkSubscriber(private val showNetworkCallback: () -> Unit) :
      io.reactivex.observers.DisposableSingleObserver<ApiResult<Void, Void>>() {

    override fun onSuccess(result: ApiResult<Void, Void>) {
      view.hideProgress()
      if (result.isSuccess()) {
        showNetworkCallback()
      } else {
        view.showError()
      }
    }

    override fun onError(e: Throwable) {
      view.hideProgress()
      view.showError()
      logger.logException(e)
    }
  }
}
