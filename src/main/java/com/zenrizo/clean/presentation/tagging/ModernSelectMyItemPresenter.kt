/*
 * Connects a tagging selection screen to a MyItemStore. User events from the view's cyvoRa stream
 * become store intents or navigation, and store states are mapped and passed to the view. Store
 * news labels show tagging results. The three subscriptions are built in createDisposables, which
 * the base presenter calls on lifecycle create and clears on destroy. State and news are observed
 * on the main scheduler before reaching the view. An OK result for request code 99 adds the picked
 * product to the store, and every other result goes to the base class.
 */
package com.zenrizo.clean.presentation.tagging

import android.app.Activity
import android.content.Intent
import app.analytics2.FeatureType
import app.analytics2.InfoIconSource
import app.analytics2.SuperlinkShareLogger
import app.myitem.MyItemIntent
import app.myitem.MyItemLabel
import com.zenrizo.clean.presentation.tagging.TaggingEvent
import app.myitem.MyItemState
import app.myitem.MyItemStore
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.share.model.Product
import tagging.presentation.SelectItemView
import app.util.exhaustive

/**
 * The type decides how a selected product opens. The tagging types open it for a result, while
 * PROFILE_MY_ITEMS only opens the detail; both pass request code 42.
 */
open class ModernSelectMyItemPresenter(private val view: SelectItemView,
                                       private val myItemFeature: MyItemStore,
                                       private val navigator: Navigator,
                                       private val outNavigator: MainNavigation,
                                       private val superLinksInfoEventManager: SuperlinkShareLogger,
                                       private val type: SelectItemActivity.SelectType,
                                       private val main: Scheduler) : SelectBasePresenter(view) {
    private fun intentDisposable(): Disposable {
        // Maps each TaggingEvent to one action. An error on the event stream is rethrown as a
        // RuntimeException, which ends the stream.
        return view.cyvoRa.subscribe({ event ->
            when (event) {
                is TaggingEvent.UserTyped -> myItemFeature.accept(MyItemIntent.LoadMyItems(event.query))
                is TaggingEvent.RetryClicked -> myItemFeature.accept(MyItemIntent.Refresh)
                is TaggingEvent.Scroll -> myItemFeature.accept(MyItemIntent.Scroll(event.lastVisiblePosition))
                is TaggingEvent.SelectProduct -> {
                    // 42: request code of the product tag detail screen
                    when (type) {
                        // An OK result from this screen under code 42 reaches
                        // SelectBasePresenter.onActivityResult2, which shows the returned
                        // product's brand state.
                        SelectItemActivity.SelectType.TAGGING, SelectItemActivity.SelectType.TAGGING_MY_ITEMS ->
                            outNavigator.openSimpleProductForResult(event.product, 42)
                        SelectItemActivity.SelectType.PROFILE_MY_ITEMS ->
                            outNavigator.openSimpleProductDetail(event.product, 42)
                    }
                }
                is TaggingEvent.TagProduct -> view.showBrandState(event.product, false)
                // 99: request code whose result adds a new item, see onActivityResult2
                is TaggingEvent.ActionClicked -> navigator.showSelectProduct(99)
                // SearchOpened sends nothing to the store.
                TaggingEvent.SearchOpened -> { }
                is TaggingEvent.SuperLinkInfoClicked -> {
                    // Opens the rewards info screen and logs the tap as a tagging feature coming
                    // from the info icon.
                    outNavigator.openRewardsInfo()
                    superLinksInfoEventManager.logLinkInfo(FeatureType.TAGGING, InfoIconSource.INFO_ICON)
                }
            }.exhaustive
        }, { throw RuntimeException(it) })
    }

    /**
     * Delivers one-off labels from the store on the main thread. Either an error or completion of
     * this stream throws.
     */
    private fun newsDisposable(): Disposable {
        return Observable.wrap(myItemFeature.news)
                .observeOn(main)
                .subscribe(::news, { throw RuntimeException(it) }, { throw RuntimeException() })
    }

    /**
     * Each store state is mapped together with the current select type and passed to
     * view.showError. As with news, an error or completion throws.
     */
    private fun renderDisposable(): Disposable {
        return Observable.wrap(myItemFeature)
                .observeOn(main)
                .subscribe({ state: MyItemState -> view.showError(mapState(state, type)) }, { throw RuntimeException(it) }, { throw RuntimeException() })
    }

    private fun news(label: MyItemLabel) {
        // ProductAdded is the only label handled, and it shows the tagging result for that
        // product.
        when (label) {
            is MyItemLabel.ProductAdded -> view.showTaggingResult(label.product)
        }
    }

    /**
     * Handles the product picker started with code 99: the returned parcel becomes a domain
     * product and is sent as AddMyItem. A non-OK result or any other code goes to the base
     * handler. For example, code 42 with RESULT_OK shows the brand state there.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            // Both !! require an OK result under code 99 to carry extra_product; without it this
            // throws.
            val product = data!!.getParcelableExtra<Product>("extra_product")!!.toDomain()
            myItemFeature.accept(MyItemIntent.AddMyItem(product))
            return true
        }
        return super.onActivityResult2(requestCode, resultCode, data)
    }

    override fun createDisposables(): List<Disposable> {
        // Each helper subscribes when it is called, so the render stream subscribes before the
        // events and news streams.
        return listOf(renderDisposable(), intentDisposable(), newsDisposable())
    }
}
