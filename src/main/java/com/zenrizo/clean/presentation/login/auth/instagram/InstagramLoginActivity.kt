/*
 * Hosts a web-view login and acts as the SignInView that the injected presenter drives. URLs
 * arrive through loadUrl, state through render and failures through showError. Dismiss and SignIn
 * go back over the events relay. render stores the redirect URL that each web-view navigation is
 * checked against, and a matching navigation becomes a SignIn event instead of a page load.
 */
package com.zenrizo.clean.presentation.login.auth.instagram

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.base2.BaseComponentActivity
import bindings.bindView
import com.zenrizo.clean.domain.auth.SignInException
import app.auth2.InstagramAuthState
import javax.inject.Inject
import res.R
import views.MessageBanner

class InstagramLoginActivity : BaseComponentActivity(), SignInView {

    interface ActivityComponent {
        fun inject(activity: InstagramLoginActivity)

        interface ComponentBuilder {
            fun parentView(view: ViewGroup): ComponentBuilder
            fun view(view: SignInView): ComponentBuilder
            fun build(): ActivityComponent
        }
    }

    companion object IntentFactory {
        /**
         * The flag travels as an extra under KEY_CLEAR_COOKIES and is read in onCreate; the
         * default false leaves existing cookies alone.
         */
        fun newIntent(context: Context, clearCookies: Boolean = false): Intent {
            val intent = Intent(context, InstagramLoginActivity::class.java)
            intent.putExtra(KEY_CLEAR_COOKIES, clearCookies)
            return intent
        }
    }

    private val parentView by bindView<ConstraintLayout>(R.id.rootContainer)
    private val webView by bindView<WebView>(R.id.webView)
    private val progressBar by bindView<ContentLoadingProgressBar>(R.id.webViewProgressBar)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)

    @Inject
    lateinit var presenter: InstagramLoginPresenter

    @Inject
    lateinit var topSnackViewManager: MessageBanner
    private lateinit var redirectUrl: String
    /**
     * A PublishRelay keeps nothing for later subscribers, so events sent before the presenter
     * subscribes are lost.
     */
    override val events: com.jakewharton.rxrelay2.Relay<SignInView.SignInEvent> = com.jakewharton.rxrelay2.PublishRelay.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instagram_auth)

        // Injection needs the bound root container, so it follows setContentView, and it must come
        // before addObserver because presenter is lateinit.
        activityUtils.instagramLoginBuilder().parentView(parentView).view(this).build().inject(this)

        lifecycle.addObserver(presenter)

        toolbar.setNavigationOnClickListener { events.accept(SignInView.SignInEvent.Dismiss) }
        // Cookies are removed before the web view is set up and before this activity loads any
        // URL.
        if (intent.getBooleanExtra(KEY_CLEAR_COOKIES, false)) {
            clearCookies()
        }
        setupWebView()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun showError(error: SignInException) {
        // Only InstagramNotLinked gets its own text; the other four cases share the general login
        // error.
        val errorStringRes = when (error) {
            is SignInException.InstagramNotLinked -> R.string.instagram_not_linked_error
            is SignInException.InvalidCredentials,
            is SignInException.FacebookAccountNotRegistered,
            is SignInException.ExceedAttempts,
            is SignInException.Default -> R.string.login_error
        }
        topSnackViewManager.showError(resources.getString(errorStringRes), null)
    }

    override fun render(state: InstagramAuthState) {
        // An empty redirect URL leaves the stored one in place, so a later state cannot erase it;
        // shouldOverrideUrl reads this lateinit field.
        if (state.redirectUrl.isNotEmpty()) {
            redirectUrl = state.redirectUrl
        }

        progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    private fun clearCookies() {
        // Removal runs asynchronously with no callback; flush then writes the cookie store to
        // persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun setupWebView() {
        webView.webViewClient = LoginWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Hidden only at 100 percent; this also overrides the isLoading visibility set in
                // render.
                progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
        webView.settings.javaScriptEnabled = true
    }

    // A URL matching the redirect URL is handed to the presenter; any other URL is loaded in the web view.
    private fun shouldOverrideUrl(view: WebView, url: String?): Boolean {
        if (url != null) {
            val parsedUrl = Uri.parse(url)
            val customUrl = Uri.parse(redirectUrl)
            val schemesEqual = parsedUrl.scheme == customUrl.scheme
            val hostsEqual = parsedUrl.host == customUrl.host
            val pathsEqual = parsedUrl.path == customUrl.path

            if (redirectUrl.isNotEmpty() && schemesEqual && hostsEqual && pathsEqual) {
                events.accept(SignInView.SignInEvent.SignIn(url))
                // Returning true keeps the web view from loading the redirect target itself.
                return true
            }
        }
        return false
    }

    /**
     * The String and WebResourceRequest overloads both end in the same redirect check, so either
     * callback path behaves alike.
     */
    inner class LoginWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return shouldOverrideUrl(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            return shouldOverrideUrl(view, request?.url?.toString())
        }

        /**
         * Each error callback shows the same generic banner and neither stops nor retries the
         * page.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            topSnackViewManager.showError(resources.getString(R.string.generic_error), null)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            topSnackViewManager.showError(resources.getString(R.string.generic_error), null)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            topSnackViewManager.showError(resources.getString(R.string.generic_error), null)
        }
    }
}

private const val KEY_CLEAR_COOKIES = "CLEAR_COOKIES"
