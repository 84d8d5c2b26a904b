/*
 * Connects the item search screen to a product list feature. bindProducts subscribes to the
 * feature's state stream on mainScheduler and forwards each state to the view. bindIntents routes
 * the view's TaggingEvent stream to feature actions, navigation, keyboard handling and analytics.
 * createDisposables hands both subscriptions to SelectBasePresenter. An error on either stream, or
 * completion of the product stream, is rethrown as a RuntimeException.
 */
package com.zenrizo.clean.presentation.tagging

import app.analytics2.FeatureType
import app.analytics2.InfoIconSource
import app.analytics2.SuperlinkShareLogger
import app.analytics2.TaggingEventTracker
import brand.Brand
import app.search.ProductListViewModel
import app.search.ProductState
import app.search.ViewAction
import app.core.KeyboardController
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.navigation.MainNavigation
import app.navigation.Navigator
import tagging.presentation.SelectItemView
import app.util.exhaustive
import java.net.URLEncoder

open class SelectItemPresenter(
        private val view: SelectItemView,
        private val brand: Brand,
        private val eventManager: TaggingEventTracker,
        private val catalogProductsFeature: ProductListViewModel,
        private val navigator: Navigator,
        private val outNavigator: MainNavigation,
        private val superLinksInfoEventManager: SuperlinkShareLogger,
        private val mainScheduler: Scheduler,
        private val softKeyboardHelper: KeyboardController
) : SelectBasePresenter(view) {

    private fun bindProducts(): Disposable {
        val disposables = CompositeDisposable()
        // Observable.wrap adapts the feature as a source, and observeOn moves state delivery onto
        // mainScheduler before the view is called.
        val products = Observable.wrap(catalogProductsFeature).observeOn(mainScheduler)
        disposables.add(
                products.subscribe(
                        this::consumeProductState,
                        this::consumeProductError,
                        this::throwOnEmpty
                )
        )
        // Adding the feature itself means one dispose of the returned composite both stops state
        // delivery and disposes catalogProductsFeature.
        disposables.add(catalogProductsFeature)
        return disposables
    }

    private fun consumeProductState(state: ProductState) {
        view.showError(state)
    }

    private fun consumeProductError(error: Throwable) {
        throw RuntimeException(error)
    }

    /**
     * Completion of the state stream is treated as a failure and throws here.
     */
    private fun throwOnEmpty() {
        throw RuntimeException()
    }

    private fun bindIntents(): Disposable {
        val cyvoRa = view.cyvoRa
        return cyvoRa.subscribe(
                this::consumeIntent,
                this::consumeIntentError
        )
    }

    private fun consumeIntent(event: TaggingEvent) =
            when (event) {
                is TaggingEvent.UserTyped -> catalogProductsFeature.accept(ViewAction.NewQuery(event.query))
                is TaggingEvent.SelectProduct -> {
                    // The keyboard is hidden before the product screen opens for a result with
                    // request code 42. TagProduct below also hides it before handing the product
                    // to showBrandState with false.
                    softKeyboardHelper.hideKeyboard()
                    outNavigator.openSimpleProductForResult(event.product, 42)
                }
                is TaggingEvent.RetryClicked -> catalogProductsFeature.accept(ViewAction.ViewRetry)
                is TaggingEvent.Scroll -> catalogProductsFeature.accept(ViewAction.Scroll(event.lastVisiblePosition))
                is TaggingEvent.TagProduct -> {
                    softKeyboardHelper.hideKeyboard()
                    view.showBrandState(event.product, false)
                }
                is TaggingEvent.ActionClicked -> {
                    val searchUrl = brand.url ?: "https://www.google.com/search?q=${URLEncoder.encode(brand.name, "UTF-8")}"
                    navigator.showSearchProductOnWeb(brand, searchUrl, 40)
                }
                TaggingEvent.SearchOpened -> eventManager.logTaggingItemSearchOpened()
                is TaggingEvent.SuperLinkInfoClicked -> {
                    // Opens the rewards info screen and logs the info-icon tap under the TAGGING
                    // feature.
                    outNavigator.openRewardsInfo()
                    superLinksInfoEventManager.logLinkInfo(FeatureType.TAGGING, InfoIconSource.INFO_ICON)
                }
            }.exhaustive

    private fun consumeIntentError(error: Throwable) {
        throw RuntimeException(error)
    }

    override fun createDisposables(): List<Disposable> {
        // bindProducts runs first, so the state stream is already subscribed before any view event
        // reaches catalogProductsFeature.accept.
        return listOf(bindProducts(), bindIntents())
    }
}
