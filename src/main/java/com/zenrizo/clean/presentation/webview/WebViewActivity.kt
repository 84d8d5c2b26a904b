/*
 * Shows a web page in an embedded WebView with a toolbar, a progress bar, pull-to-refresh and a
 * "connecting to host" banner, and reports page events to an injected presenter. Callers build the
 * launch intent through the companion factory. onCreate reads the intent's extras, picks one of
 * three injection graphs and registers the presenter as a lifecycle observer. It then configures
 * the WebView and either loads the URL or restores saved state. Page start and finish are passed
 * to the presenter, and FAQ launches push a tab flag that is exposed through backPressEvents.
 */
package com.zenrizo.clean.presentation.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base2.BaseComponentActivity
import bindings.bindView
import logging.Logger
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zenrizo.R
import io.reactivex.Observable
import app.injection.webview.TagEvent
import app.injection.webview.WebViewPresenter
import org.threeten.bp.Instant
import webview.WebViewView
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class WebViewActivity : BaseComponentActivity(), WebViewView {
  private val myWebView by bindView<WebView>(R.id.web_view)
  private val mProgressBar by bindView<ProgressBar>(R.id.web_view_progress_bar)
  private val webViewConnectingContainer by bindView<LinearLayout>(R.id.web_view_connecting_container)
  private val webViewConnectingTextView by bindView<TextView>(R.id.web_view_connecting_text)
  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val swipeRefreshLayout by bindView<SwipeRefreshLayout>(R.id.web_view_swipe_refresh)
  /**
   * Holds the FAQ superlink-tab flag. As a BehaviorRelay it replays the latest value, so a
   * subscriber that arrives after onCreate pushes the flag still receives it.
   */
  private val faqSubject = BehaviorRelay.create<Boolean>()

  /**
   * Set by whichever component onCreate builds, so it must not be touched before injection runs.
   */
  @Inject lateinit var presenter: WebViewPresenter

  private fun resolveHost(
    urlToConnect: String,
    brand: String,
    brandUrl: String
  ): String {
    val shopbrands =
      resources.getStringArray(R.array.affiliatelinks_brands)
        .toList()

    val newBrand = brand.lowercase(Locale.getDefault())
    // Matches single spaces only, so brand names lose their spaces but keep every other character
    // when compared and turned into hostnames.
    val regex = Regex(" ")
    var urlTarget: String
    urlTarget = when {
      shopbrands.contains(regex.replace(newBrand, "")) -> {
        if (!TextUtils.isEmpty(brandUrl)) {
          brandUrl
        } else {
          val newBrandUrl = brand.lowercase(Locale.getDefault())
          "http://www.${regex.replace(newBrandUrl, "")}.com"
        }
      }
      urlToConnect.contains("track.shop-links.example") -> {
        val uri = Uri.parse(urlToConnect)
        uri.getQueryParameter("url")!!
      }
      else -> urlToConnect
    }

    var host = URL(urlTarget).host
    host = when {
      host.startsWith("www.") -> host.substring(4)
      host.startsWith("m.") -> host.substring(2)
      else -> host
    }
    return host
  }

  /**
   * Falls back to the generic message when the URL is missing or cannot be parsed. With a URL but
   * no brand, neither branch matches and the text view keeps its current text.
   */
  private fun showConnectingMessage(
    urlToConnect: String?,
    brand: String?,
    brandUrl: String?
  ) {
    webViewConnectingContainer.visibility = View.VISIBLE
    try {
      when {
        urlToConnect.isNullOrEmpty() -> {
          webViewConnectingTextView.text = getString(R.string.web_view_connecting_message)
        }
        !brand.isNullOrEmpty() -> {
          val host = resolveHost(urlToConnect, brand, brandUrl.orEmpty())
          webViewConnectingTextView.text = getString(R.string.web_view_connecting_host, host)
        }
      }
    } catch (error: MalformedURLException) {
      webViewConnectingTextView.text = getString(R.string.web_view_connecting_message)
    }
  }

  /**
   * The context is used to show the SSL warning dialog, so it must be able to host a dialog;
   * onCreate passes the Activity itself.
   */
  private fun setupWebView(context: Context) {
    @Suppress("SetJavaScriptEnabled")
    myWebView.settings.javaScriptEnabled = true
    myWebView.settings.domStorageEnabled = true
    myWebView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(
        view: WebView,
        url: String
      ) {
        // Tells the presenter the current page load has finished.
        presenter.onSessionEnd()
        super.onPageFinished(view, url)
      }

      override fun onPageStarted(
        view: WebView,
        url: String,
        favicon: Bitmap?
      ) {
        // Every started page load reports its URL to the presenter.
        presenter.onTagSelected(url)
        super.onPageStarted(view, url, favicon)
      }

      override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
      ) {
        // Load errors are not reported to the user.
      }

      override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
      ) {
        // The default handling cancels the request, so the page with the bad certificate does not
        // load. The dialog only informs the user, and it is skipped while the Activity is
        // finishing.
        super.onReceivedSslError(view, handler, error)
        if (!isFinishing) {
          AlertDialog.Builder(context)
            .setMessage(R.string.web_view_ssl_error)
            .setTitle(R.string.ssl_warning)
            .setPositiveButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
            .create().show()
        }
      }

      // Returning true stops the WebView from loading the URL itself. Plain http links are
      // reloaded as https, intent URIs are handed to other apps, and everything else loads
      // normally.
      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
      ): Boolean {
        val url = request.url.toString()
        return if (url.startsWith("http://")) {
          myWebView.loadUrl(url.replace("http://", "https://"))
          true
        } else if (url.startsWith("intent")) {
          try {
            // The parsed intent gets the browsable category and loses any explicit component and
            // selector, so it resolves like a link opened from a browser rather than naming its
            // target.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            view.context.startActivity(intent)
            true
          } catch (e: Exception) {
            // If parsing or launching fails, the af_r query parameter, if present, is loaded
            // instead. The navigation is consumed either way.
            Logger.d(e)

            request.url.getQueryParameter("af_r")?.let {
              myWebView.loadUrl(it)
              true
            } ?: true
          }
        } else {
          false
        }
      }
    }
  }

  override fun loadUrl(url: String) {
    myWebView.loadUrl(url)
  }

  override fun onBackPressed() {
    if (myWebView.canGoBack()) {
      myWebView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_web_view)

    toolbar.setNavigationOnClickListener { finish() }
    toolbar.title = intent.getStringExtra(EXTRA_TITLE)
    val url = intent.getStringExtra(EXTRA_URL)
    val brand = intent.getStringExtra(EXTRA_BRAND)
    val brandUrl = intent.getStringExtra(EXTRA_BRAND_URL)
    val isFaq = intent.getBooleanExtra(EXTRA_IS_FAQ, false)
    val isFaqSuperlinkTab = intent.getBooleanExtra(EXTRA_IS_FAQ_SUPERLINK_TAB, false)

    // FAQ launches use the FAQ builder. Product or tag launches get a TagEvent holding the session
    // id, the current time, the product and the tag. Plain URL launches use the web page builder.
    // Non-FAQ intents must carry product, tag and session extras, which buildIntent always sets.
    if (isFaq) {
      activityUtils.faqWebViewBuilder().view(this).build().inject(this)
    } else {
      val productId = intent.getStringExtra(EXTRA_PRODUCTID)!!
      val tagId = intent.getStringExtra(EXTRA_TAG_ID)!!
      if (tagId.isNotEmpty() || productId.isNotEmpty()) {
        activityUtils.webViewBuilder()
          .withModule(
            TagEvent(
              intent.getStringExtra(EXTRA_SESSION_ID)!!,
              Instant.now(),
              productId,
              tagId
            )
          ).build()
          .inject(this)
      } else {
        activityUtils.webPageBuilder().build().inject(this)
      }
    }
    // Must come after injection, since presenter is lateinit.
    lifecycle.addObserver(presenter)

    showConnectingMessage(url, brand, brandUrl)

    setupWebView(this)

    // Loads only on first creation. On recreation the WebView's saved history is restored, so back
    // navigation survives rotation.
    if (savedInstanceState == null) {
      if (isFaq) {
        faqSubject.accept(isFaqSuperlinkTab)
      } else {
        url?.let {
          myWebView.loadUrl(it)
        }
      }
    } else {
      myWebView.restoreState(savedInstanceState)
    }

    mProgressBar.max = 100
    myWebView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(
        view: WebView,
        newProgress: Int
      ) {
        // At 100 the page is done: the progress bar and connecting banner are hidden and any
        // pull-to-refresh spinner stops. This is the only place the banner is hidden.
        if (newProgress == 100) {
          mProgressBar.visibility = View.GONE
          webViewConnectingContainer.visibility = View.GONE
          swipeRefreshLayout.isRefreshing = false
        } else {
          mProgressBar.visibility = View.VISIBLE
          mProgressBar.progress = newProgress
        }
      }
    }
    swipeRefreshLayout.setOnRefreshListener {
      myWebView.reload()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores the WebView's back-forward list in the bundle that onCreate passes to restoreState.
    myWebView.saveState(outState)
  }

  /**
   * Emits the FAQ superlink-tab flag pushed in onCreate.
   */
  override fun backPressEvents(): Observable<Boolean> = faqSubject

  companion object IntentFactory {
    private const val EXTRA_PRODUCTID = "com.21buttons.EXTRA_PRODUCTID"
    private const val EXTRA_TAG_ID = "com.21buttons.EXTRA_TAG_ID"
    private const val EXTRA_URL = "com.21buttons.EXTRA_URL"
    private const val EXTRA_BRAND = "com.21buttons.EXTRA_BRAND"
    private const val EXTRA_BRAND_URL = "com.21buttons.EXTRA_BRAND_URL"
    private const val EXTRA_TITLE = "com.21buttons.EXTRA_TITLE"
    private const val EXTRA_IS_FAQ = "com.21buttons.EXTRA_IS_FAQ"
    private const val EXTRA_IS_FAQ_SUPERLINK_TAB = "com.21buttons.EXTRA_IS_FAQ_SUPERLINK_TAB"
    private const val EXTRA_SESSION_ID = "com.zenrizo.EXTRA_SESSION_ID"

    /**
     * Each call adds a fresh random session id, so two launches for the same product become
     * separate TagEvent sessions.
     */
    private fun buildIntent(
      context: Context,
      url: String,
      productId: String,
      tagId: String,
      brandName: String,
      brandUrl: String?,
      title: String
    ): Intent {
      val intent = Intent(context, WebViewActivity::class.java)
      intent.putExtra(EXTRA_PRODUCTID, productId)
      intent.putExtra(EXTRA_TAG_ID, tagId)
      intent.putExtra(EXTRA_URL, url)
      intent.putExtra(EXTRA_BRAND, brandName)
      intent.putExtra(EXTRA_BRAND_URL, brandUrl)
      intent.putExtra(EXTRA_TITLE, title)
      intent.putExtra(EXTRA_SESSION_ID, UUID.randomUUID().toString())
      return intent
    }

    /**
     * Empty product and tag make onCreate use the plain web page component.
     */
    fun intentForUrl(
      context: Context,
      url: String,
      title: String
    ): Intent = buildIntent(
        context, url, "", "", "", null, title
    )

    /**
     * A non-empty product id selects the TagEvent component, with an empty tag.
     */
    fun intentForProduct(
      context: Context,
      url: String,
      title: String,
      productId: String
    ): Intent = buildIntent(
        context, url, productId, "", "", null, title
    )

    /**
     * Supplies the brand and brand URL that drive the connecting banner's host name.
     */
    fun intentForBuy(
      context: Context,
      url: String,
      productId: String,
      tagId: String,
      brandName: String,
      brandUrl: String?
    ): Intent = buildIntent(
        context, url, productId, tagId, brandName, brandUrl, context.getString(R.string.buy_title)
    )

    /**
     * Sets no URL, product, tag or session extras, so onCreate's FAQ branch, which reads none of
     * them, is the one this intent fits. The superlink-tab flag is the inverse of isFromRewards.
     */
    fun intentForFaq(
      context: Context,
      isFaq: Boolean,
      isFromRewards: Boolean,
      title: String
    ): Intent {
      val intent = Intent(context, WebViewActivity::class.java)
      intent.putExtra(EXTRA_IS_FAQ, isFaq)
      intent.putExtra(EXTRA_TITLE, title)
      intent.putExtra(EXTRA_IS_FAQ_SUPERLINK_TAB, !isFromRewards)
      return intent
    }
  }
}
