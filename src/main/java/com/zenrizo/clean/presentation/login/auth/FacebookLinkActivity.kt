/*
 * Links a Facebook account. onCreate registers a login callback with the helper, then restarts
 * login, and the login result comes back through onActivityResult. On success the access token
 * goes to the link use case, whose result is observed on the main thread; the subscription is kept
 * in a composite disposable that onDestroy disposes. Every path (success, error or cancel) ends by
 * finishing the activity.
 */
package com.zenrizo.clean.presentation.login.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.base2.BaseComponentActivity
import callbacks.FacebookLoginCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.zenrizo.R
import javax.inject.Inject
import facebooklogin.FacebookLoginHelper
import app.auth.LinkFacebookAccount

class FacebookLinkActivity : BaseComponentActivity() {
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  @Inject lateinit var useCase: LinkFacebookAccount
  @Inject lateinit var facebookHelper: FacebookLoginHelper

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activityFacebookLink)
    activityUtils.inject(this)

    // The callback is registered before restartLogin so the login result has a handler when it
    // arrives.
    facebookHelper.registerCallback(object : FacebookLoginCallback<LoginResult>() {
      public override fun onLoginSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken.token
        // Every answer finishes the activity; an error that ends the link is reported first.
        disposables.add(
            useCase.linkFacebookAccount(accessToken)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.functions.Consumer {
                  finish()
                }, io.reactivex.functions.Consumer { throwable ->
                  timber.log.Timber.d(throwable)
                  Toast.makeText(this@FacebookLinkActivity, R.string.genericError, Toast.LENGTH_SHORT).show()
                  finish()
                }))
      }

      override fun onLoginError(exception: FacebookException) {
        timber.log.Timber.d(exception)
        Toast.makeText(this@FacebookLinkActivity, R.string.genericError, Toast.LENGTH_SHORT).show()
        finish()
      }

      // Cancelling finishes quietly, without a toast.
      public override fun onCancel() {
        finish()
      }
    })

    facebookHelper.restartLogin(this)
  }

  protected override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
    // The helper gets each result first; only results it does not handle reach the default
    // handling.
    if (!facebookHelper.handleActivityResult(reqCode, resultCode, data)) {
      super.onActivityResult(reqCode, resultCode, data)
    }
  }

  protected override fun onDestroy() {
    super.onDestroy()
    // Disposing stops a pending link call from finishing or showing a toast after the activity is
    // gone.
    disposables.dispose()
  }

  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, FacebookLinkActivity::class.java)
    }
  }
}
