/*
 * Hosts a WebView where the user browses to a product page and hands a Product back to the caller.
 * createIntent packs the brand and start URL into extras. onCreate passes them to an injection
 * component and adds the presenter as a lifecycle observer. From then on the presenter drives the
 * screen through ShareView: onShareOptionSelected with a ShareViewState, and showUrl or
 * showMessage to load pages. PageWebViewClient reports finished pages and clicked links back to
 * the presenter. A search may open DoItYourselfActivity, whose Product returns through the
 * presenter and ends this screen with RESULT_OK.
 */
package com.zenrizo.clean.presentation.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.base2.BaseComponentActivity
import bindings.bindView
import com.zenrizo.clean.presentation.share.doityourself.DoItYourselfActivity
import app.product.search.DomainProductCreate
import app.extensions.fadeIn
import app.extensions.fadeOut
import com.zenrizo.R
import app.share.model.Product
import app.share.model.ShareView
import app.util.exhaustive
import javax.inject.Inject

/**
 * Request code that routes the DoItYourselfActivity reply to its branch in onActivityResult.
 */
private const val REQUEST_DO_IT_YOURSELF = 50

class SearchProductOnWebActivity : BaseComponentActivity(), ShareView,
    Toolbar.OnMenuItemClickListener {


    /**
     * Injection contract: the builder gets this activity as the view plus the three intent extras,
     * and the built component fills presenter.
     */
    interface SearchProductOnWebComponent {
        fun inject(searchProductOnWebActivity: SearchProductOnWebActivity)

        interface SearchProductOnWebComponentBuilder {

            fun setBrandId(brandId: String?): SearchProductOnWebComponentBuilder

            fun setBrandName(brandName: String): SearchProductOnWebComponentBuilder

            fun setUrl(url: String?): SearchProductOnWebComponentBuilder

            fun setView(view: ShareView): SearchProductOnWebComponentBuilder

            fun build(): SearchProductOnWebComponent
        }
    }

    private val linearProgressBar: ProgressBar by bindView(R.id.linearProgressBar)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val webView: WebView by bindView(R.id.webView)
    private val progressLayout: FrameLayout by bindView(R.id.progressLayout)
    private val button: Button by bindView(R.id.button)

    @Inject
    lateinit var presenter: SearchProductOnWebPresenter

    companion object IntentFactory {

        /**
         * Brand name and URL are always written, but the brand id only when non-empty. An id of ""
         * therefore reads back as null in onCreate, and the presenter then skips the lookup by
         * brand id in searchProduct.
         */
        fun createIntent(context: Context, brandId: String?, brandName: String, url: String): Intent {
            val intent = Intent(context, SearchProductOnWebActivity::class.java)
            intent.putExtra(EXTRA_BRAND_NAME, brandName)
            intent.putExtra(EXTRA_BRAND_URL, url)
            if (!brandId.isNullOrEmpty()) {
                intent.putExtra(EXTRA_BRAND_ID, brandId)
            }
            return intent
        }
    }

    inner class PageWebViewClient : WebViewClient() {

        /**
         * Re-checks the host after every finished page, so the button, submit item and title
         * follow the page currently shown.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            presenter.checkUrlHost(url)
        }

        /**
         * Returning true stops the WebView from loading the link itself. The presenter returns
         * false only for https links. It reloads http links as https itself, and it drops every
         * other scheme.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return presenter.handleUrlLoad(url)
        }
    }

    private fun startDoItYourselfActivity(productCreate: DomainProductCreate) {
        startActivityForResult(DoItYourselfActivity.createIntent(this, productCreate), REQUEST_DO_IT_YOURSELF)
    }

    private fun requestProductCreate() {
        presenter.emitProductCreate()
    }

    private fun setupButtonListener() {
        button.setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        // webView.url is null before any page has loaded, and the click then does nothing.
        webView.url?.let { presenter.searchProduct(it) }
    }

    /**
     * Mirrors showSubmitButton. The button, the toolbar submit item and the title switch together,
     * and both methods set the same progress value.
     */
    private fun hideSubmitButton() {
        button.fadeOut()
        setSubmitItemVisible(false)
        toolbar.setTitle(R.string.searchPageTitle)
        linearProgressBar.setProgress(80)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun showSubmitButton() {
        button.fadeIn()
        setSubmitItemVisible(true)
        toolbar.setTitle(R.string.productPageTitle)
        linearProgressBar.setProgress(80)
    }

    /**
     * The caller receives the Product under EXTRA_PRODUCT with RESULT_OK, and then this screen
     * closes.
     */
    private fun returnProductResult(product: Product) {
        val result = Intent().apply { putExtra(EXTRA_PRODUCT, product) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressLayout.visibility = View.VISIBLE
        } else {
            progressLayout.visibility = View.GONE
        }
    }

    private fun setSubmitItemVisible(visible: Boolean) {
        // Needs the menu that onCreate inflates, since only after that does findItem find the
        // submit item.
        toolbar.menu.findItem(R.id.submit).setVisible(visible)
    }

    /**
     * The toolbar item starts manual entry without any URL. The button instead searches with the
     * current page's URL.
     */
    private fun onSubmitMenuClick() {
        requestProductCreate()
    }

    // region ShareView

    override fun onShareOptionSelected(viewState: ShareViewState) {
        // Each state maps to one UI action. ConfirmData opens manual entry, and ReturnProduct ends
        // this screen with the product.
        when (viewState) {
            is ShareViewState.ConfirmData -> startDoItYourselfActivity(viewState.productCreate)
            is ShareViewState.ReturnProduct -> returnProductResult(viewState.product)
            is ShareViewState.ShowLoader -> setProgressVisible(viewState.visible)
            is ShareViewState.ButtonHidden -> hideSubmitButton()
            is ShareViewState.ButtonShown -> showSubmitButton()
        }.exhaustive
    }

    override fun showUrl(urlHttps: String) {
        webView.loadUrl(urlHttps)
    }

    /**
     * Loads the given string as a page, the same as showUrl. The presenter passes the start URL
     * here in its onCreate.
     */
    override fun showMessage(url: String) {
        webView.loadUrl(url)
    }

    // end-region

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_DO_IT_YOURSELF -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK reply must carry a Product under EXTRA_PRODUCT. The presenter
                    // turns it into ReturnProduct, which finishes this screen too. Any other
                    // result code leaves the page open.
                    presenter.onProductSelected(data!!.getParcelableExtra<Product>(EXTRA_PRODUCT)!!)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when no earlier page is
        // left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.searchProductOnWeb)
        // The brand name and URL extras are required here, while the brand id may be absent.
        // Injection has to finish before presenter is used below.
        activityUtils.searchProductOnWebComponentBuilder()
            .setView(this)
            .setBrandId(intent.getStringExtra(EXTRA_BRAND_ID))
            .setBrandName(intent.getStringExtra(EXTRA_BRAND_NAME)!!)
            .setUrl(intent.getStringExtra(EXTRA_BRAND_URL)!!)
            .build()
            .inject(this)
        // The menu is inflated before the presenter becomes an observer, because the presenter's
        // ON_CREATE handling shows or hides the submit item.
        toolbar.run {
            setOnMenuItemClickListener(this@SearchProductOnWebActivity)
            inflateMenu(R.menu.searchProductOnWeb)
            setNavigationOnClickListener(::onNavigationClick)
        }
        // Once added, the presenter receives ON_CREATE, where it loads the start URL and checks
        // its host.
        lifecycle.addObserver(presenter)
        setupButtonListener()
        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The client sends page-finished and link-click events to the presenter.
        webView.webViewClient = PageWebViewClient()
    }

    /**
     * Only the submit item is handled, and any other item id throws.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.submit -> {
            onSubmitMenuClick()
            true
        }
        else -> throw RuntimeException("Unknown menu item ${item.title}")
    }

}
