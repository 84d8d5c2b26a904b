/*
 * Decides what the web search screen shows and which product flow follows, talking to it only
 * through ShareView and ShareViewState. On ON_CREATE it loads the start URL and checks its host.
 * The submit button is hidden on hosts containing "google" and shown elsewhere. searchProduct
 * looks up an existing product for the brand and URL, and if none is found it builds a
 * DomainProductCreate for confirmation. The result is delivered on the main scheduler, and the
 * loader is hidden afterwards. Subscriptions live in disposables until ON_DESTROY.
 */
package com.zenrizo.clean.presentation.share

import app.analytics2.DiyTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.product.search.DomainProductCreate
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import io.reactivex.Scheduler
import io.reactivex.Single
import product.BrandProductInteractor
import result.Result
import io.reactivex.disposables.CompositeDisposable
import app.share.model.Product
import app.share.model.ShareView
import javax.inject.Inject

const val EXTRA_PRODUCT = "extra_product"
const val EXTRA_BRAND_ID = "extra_brand.id"
const val EXTRA_BRAND_NAME = "extra_brand.name"
const val EXTRA_BRAND_URL = "extra_brand.url"

open class SearchProductOnWebPresenter @Inject constructor(
    private val useCase: BrandProductInteractor,
    private val brandId: String?,
    private val brandName: String,
    private val url: String,
    private val webTagEventManager: DiyTracker,
    private val view: ShareView,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the searchProduct subscriptions. onDestroy disposes them so that late results do not
     * reach a destroyed view.
     */
    private val disposables = CompositeDisposable()

    companion object PresenterCompanion

    /**
     * Always ends in ConfirmData, so this path always leads to manual confirmation. On success the
     * form is pre-filled with the interactor's data.
     */
    private fun fetchProductCreate(brandId: String?, brandName: String, url: String): Single<ShareViewState> =
        useCase.createProductByBrand(brandId, brandName, url).map { eitherResult ->
            ShareViewState.ConfirmData(
                when (eitherResult) {
                    is Result.Success -> eitherResult.value
                    // Without a created product, the user fills in the data for this url.
                    is Result.Failure -> DomainProductCreate(
                        "",
                        "",
                        url,
                        emptyList(),
                        null,
                        null,
                        brandId,
                        brandName
                    )
                }
            )
        }

    private fun isGoogleHost(host: String) =
        host.contains("google")

    // region public

    override fun onCreate(owner: LifecycleOwner) {
        // The start URL is checked right away, so the button state does not wait for the first
        // onPageFinished.
        view.showMessage(url)
        checkUrlHost(url)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    // end - region

    fun checkUrlHost(url: String) {
        // A url that cannot be parsed is treated like a search page: the button is hidden and the
        // error goes to Timber.d.
        try {
            // toHttpUrl throws for anything that is not a valid http or https URL, for example
            // "about:blank".
            val parsedUrl = url.toHttpUrl()
            if (isGoogleHost(parsedUrl.host)) {
                view.onShareOptionSelected(ShareViewState.ButtonHidden)
            } else {
                view.onShareOptionSelected(ShareViewState.ButtonShown)
            }
        } catch (e: Exception) {
            view.onShareOptionSelected(ShareViewState.ButtonHidden)
            Timber.e(e)
        }

    }

    /**
     * Manual entry with empty text fields and no URL, carrying only the brand id and name.
     */
    fun emitProductCreate() {
        view.onShareOptionSelected(
            ShareViewState.ConfirmData(
                DomainProductCreate(
                    "",
                    "",
                    null,
                    emptyList(),
                    null,
                    null,
                    brandId,
                    brandName
                )
            )
        )
    }

    fun onProductSelected(product: Product) {
        view.onShareOptionSelected(ShareViewState.ReturnProduct(product))
    }

    fun handleUrlLoad(url: String): Boolean {
        val httpsLink = "https://"
        val httpLink = "http://"
        return if (url.startsWith(httpLink)) {
            view.showUrl(url.replace(httpLink, httpsLink))
            true
        } else if (url.startsWith(httpsLink)) {
            false
        } else {
            true
        }
    }

    /**
     * The tracker fires on every call, before any result arrives.
     */
    fun searchProduct(url: String) {
        webTagEventManager.trackDiyItemLinked()
        disposables.add(
            Single.defer<ShareViewState> {
                // Without a brand id no lookup happens. With one, a found product is returned at
                // once, and a miss falls back to fetchProductCreate.
                when (brandId) {
                    null -> fetchProductCreate(brandId, brandName, url)
                    else -> useCase.getProductByBrandIdAndUrl(brandId, url)
                        .flatMap<ShareViewState> { (product, _) ->
                            if (product != null) Single.just<ShareViewState>(ShareViewState.ReturnProduct(Product(product)))
                            else fetchProductCreate(brandId, brandName, url)
                        }
                }
            }
                .observeOn(main)
                .subscribe(
                    {
                        // Success and error both hide the loader. Errors only go to Timber, and
                        // the page stays as it is.
                        view.onShareOptionSelected(it)
                        view.onShareOptionSelected(ShareViewState.ShowLoader(false))
                    },
                    {
                        Timber.e(it)
                        view.onShareOptionSelected(ShareViewState.ShowLoader(false))
                    }
                )
        )
        // The loader is shown after subscribing, and its hiding comes from the handlers above via
        // main.
        view.onShareOptionSelected(ShareViewState.ShowLoader(true))
    }
}
