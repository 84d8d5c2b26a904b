/*
 * Runs an in-app web sign-in or account link inside a WebView, chosen by the serializable
 * "auth_type" extra. onCreate injects dependencies, picks the matching presenter, attaches this
 * activity as its view, clears cookies and cache, installs the WebView clients and asks the
 * presenter to load its info. The presenter then drives the screen through the view callbacks:
 * showUserId stores a redirect prefix, and any navigation starting with it goes to the presenter's
 * signIn instead of loading. Pause, resume and destroy are forwarded to both the WebView and the
 * presenter.
 */
package com.zenrizo.clean.presentation.login.auth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.base2.BaseComponentActivity
import bindings.bindView
import com.zenrizo.clean.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pnikosis.materialishprogress.ProgressWheel
import app.login.auth.ExternAuthContract
import app.login.auth.ExternAuthView
import app.login.auth.InstagramLinkPresenter
import app.login.auth.InstagramSignInPresenter
import com.zenrizo.R
import javax.inject.Inject
import app.navigation.Navigator

class ExternAuthActivity : BaseComponentActivity(), ExternAuthView {
  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  @Inject lateinit var navigator: Navigator

  @Inject lateinit var loginPresenter: InstagramSignInPresenter
  @Inject lateinit var linkPresenter: InstagramLinkPresenter
  /**
   * Null until showUserId stores it; while it is null or empty, no navigation is intercepted.
   */
  private var redirectUrl: String? = null
  private val webView by bindView<WebView>(R.id.webView)
  private val progressBar by bindView<ProgressWheel>(R.id.progressBar)


  private fun setupToolbar() {
    // Only LOGIN gets the login title and icon; any other value, including a missing extra, gets
    // the link texts.
    if (intent.getSerializableExtra("auth_type") == AuthType.LOGIN) {
      toolbar.setTitle(R.string.loginTitle)
      toolbar.setNavigationIcon(R.drawable.loginNavigationIcon)
    } else {
      toolbar.setTitle(R.string.linkTitle)
      toolbar.setNavigationIcon(R.drawable.linkNavigationIcon)
    }
    toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  private fun isProgressShowing(): Boolean {
    return progressBar.visibility == View.VISIBLE
  }

  private fun cancelAuth() {
    navigator.register(false)
    finish()
  }

  /**
   * Reads the extra on every call, so it returns the same presenter each time; a missing extra
   * makes the cast fail with an exception, so the intent must carry an AuthType.
   */
  private fun selectPresenter(): ExternAuthContract<ExternAuthView> {
    val authType = intent.getSerializableExtra("auth_type")

    return when (authType as AuthType) {
      AuthType.LOGIN -> loginPresenter
      AuthType.LINK -> linkPresenter
    }
  }

  override fun showUsername(url: String) {
    webView.loadUrl(url)
  }

  override fun showLinkSuccess() {
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }

  override fun showUserId(url: String) {
    redirectUrl = url
  }

  override fun showErrorDialog() {
    // WebView callbacks can arrive after finish(), and a dialog cannot be shown on a finishing or
    // destroyed activity, so it is skipped then.
    if (!isFinishing && !isDestroyed) {
      AlertDialog.Builder(this)
          .setMessage(getString(R.string.genericError))
          .setCancelable(true)
          .setPositiveButton(resources.getString(android.R.string.ok),
              DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
          .create()
          .show()
    }
  }

  override fun hideProgress() {
    progressBar.visibility = View.INVISIBLE
  }

  override fun showSuccess() {
    // A toast that fails is recorded to Crashlytics instead of crashing the screen.
    try {
      Toast.makeText(this, getString(R.string.successMessage), Toast.LENGTH_SHORT).show()
    } catch (exception: IllegalStateException) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  override fun hideLoading() {
    progressBar.visibility = View.VISIBLE
  }

  override fun logError(e: Throwable) {
    // Wraps the error with this class's name while keeping the original as the cause.
    FirebaseCrashlytics.getInstance().recordException(
        Throwable("${e.message}, in ${ExternAuthActivity::class.java.simpleName}", e))
  }

  /**
   * The soft keyboard is hidden as well, using the WebView's window token.
   */
  override fun showNotLinked() {
    AlertDialog.Builder(this)
        .setTitle(getString(R.string.notLinkedTitle))
        .setMessage(getString(R.string.notLinkedMessage))
        .setCancelable(true)
        .setPositiveButton(getString(R.string.notLinkedButton),
            DialogInterface.OnClickListener { dialog, _ ->
              dialog.dismiss()
              // Dismissing the dialog also ends the flow: the navigator gets false and the
              // activity finishes.
              cancelAuth()
            })
        .create()
        .show()

    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(webView.windowToken, 0)
  }

  override fun showConfirmation() {
    val intent = MainActivity.newIntent(this)
    // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, removing this activity
    // and everything beneath it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
  }

  override fun showError() {
    AlertDialog.Builder(this)
        .setMessage(getString(R.string.authErrorMessage))
        .setCancelable(true)
        .setPositiveButton(resources.getString(android.R.string.ok),
            DialogInterface.OnClickListener { _, _ -> finish() })
        .create()
        .show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activityExternAuth)
    // Injection must come before selectPresenter, whose lateinit presenters throw if read earlier.
    activityUtils.inject(this)
    setupToolbar()

    val presenter = selectPresenter()
    presenter.attachView(this)
    presenter.start()
    // Starts from an empty cookie store and cache so no earlier web session carries into this one.
    clearWebData()

    webView.apply {
      webViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest,
            error: WebResourceError) {
          // Only a failing main page shows the dialog; failed images or scripts are ignored.
          if (request.isForMainFrame) {
            showErrorDialog()
          }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest,
            errorResponse: WebResourceResponse) {
          if (request.isForMainFrame) {
            showErrorDialog()
          }
        }

        // With redirectUrl "abc", the URL "abcdef" matches, so the full URL goes to signIn and
        // true stops the WebView from loading it; "ab" is too short and loads normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
          // A URL starting with the redirect URL is handed to the presenter instead of being loaded
          if (redirectUrl != null && redirectUrl!!.isNotEmpty() &&
              url.length >= redirectUrl!!.length && url.substring(
                  0, redirectUrl!!.length) == redirectUrl) {
            selectPresenter().signIn(url)
            return true
          }
          return false
        }

        // This overload has no request to check, so every error it reports shows the dialog.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String,
            failingUrl: String) {
          showErrorDialog()
        }
      }
      webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
          if (newProgress == 100) {
            hideProgress()
          } else if (!isProgressShowing()) {
            hideLoading()
          }
        }
      }
      settings.javaScriptEnabled = true
    }
    // Runs last, after both clients are installed, so the first page load already goes through
    // them.
    selectPresenter().loadInstagramInfo()
  }

  override fun onDestroy() {
    super.onDestroy()
    webView.clearCache(true)
    selectPresenter().destroy()
  }

  override fun onPause() {
    super.onPause()
    webView.onPause()
    selectPresenter().pause()
  }

  override fun onResume() {
    super.onResume()
    webView.onResume()
    selectPresenter().resume()
  }

  private fun clearWebData() {
    webView.clearCache(true)
    webView.clearHistory()
    // Cookie removal runs asynchronously with no callback; flush writes the cookie store to disk.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
  }

  companion object {}

  /**
   * Passed as the serializable "auth_type" extra; it picks both the toolbar texts and the
   * presenter.
   */
  enum class AuthType {
    LOGIN, LINK
  }
}
