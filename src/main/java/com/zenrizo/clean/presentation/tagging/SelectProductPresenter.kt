/*
 * A presenter for a brand-picking screen that turns view events into navigation and analytics
 * calls, builds the screen's state from recently tagged brands and the user's items, and handles
 * results from screens it opened. onCreate sets up all subscriptions and connects the shared view
 * events last; onDestroy disposes them together. Screens are opened here with request codes 20, 21
 * and 24. onActivityResult2 turns a returned product, plus its request code, into whether a
 * product is already chosen and a tagging origin, then asks the view to show brand selection.
 */
package com.zenrizo.clean.presentation.tagging

import app.abtest.SuperlinksRewardsStatus
import app.core.ActivityResultListener
import app.analytics2.BrandSearchTracker
import app.analytics2.FeatureType
import app.analytics2.InfoIconSource
import app.analytics2.SuperlinkShareLogger
import app.analytics2.TaggingEventTracker
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import result.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import logging.Logger
import app.items2.MyItemsStore
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.popup.BrandsCollaborationPopUpHelper
import app.share.model.Product
import brand.recent.RecentBrandAdder
import brand.recent.JalteRexLoader
import tagging.presentation.BrandSearchView
import state.PartialState
import v4.SelectProductViewState
import app.profiles.ContestType

open class SelectProductPresenter(
    private val view: BrandSearchView,
    private val navigator: Navigator,
    private val outNavigator: MainNavigation,
    private val recentlyTaggedBrandsUseCase: JalteRexLoader,
    private val addRecentlyTaggedBrandUseCase:  RecentBrandAdder,
    private val myItemUseCase: MyItemsStore,
    private val selectProductEventManager: BrandSearchTracker,
    private val exceptionLogger: ExceptionLogger,
    private val superLinksABTestUseCase: SuperlinksRewardsStatus,
    private val superLinksInfoEventManager: SuperlinkShareLogger,
    private val brandsCollaborationPopUpUseCase: BrandsCollaborationPopUpHelper,
    private val mainScheduler: Scheduler,
    private val computationScheduler: Scheduler
) : DefaultLifecycleObserver, ActivityResultListener {

    /**
     * Holds every subscription this presenter makes, including the publish connection; once
     * disposed in onDestroy, any later add is disposed immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * Returns false for any non-OK result so another listener may take it; an OK result must carry
     * an Intent with "extra_product", or the !! throws NullPointerException.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK) {
            return false
        }

        val product = data!!.getParcelableExtra<Product>("extra_product")!!

        // Runs for every OK result before the request code is examined, so the brand is queued for
        // saving whatever the code turns out to be.
        onProductCreated(product)

        // Request codes 20..24 are the ones used when opening the tagging screens from this presenter
        val (productSelected, tagOrigin) = when (requestCode) {
            // Code 20 is the web search opened in observeResultSelected and gives (false, DIY
            // ordinal); code 24 instead reads both values from extras, defaulting to false and 0.
            20 -> Pair(false, TaggingEventTracker.TaggingSelectedFrom.DIY.ordinal)
            21 ->
                Pair(
                    data.getBooleanExtra("extra_from_product_detail", false),
                    TaggingEventTracker.TaggingSelectedFrom.Catalogue.ordinal
                )
            22,
            23 ->
                Pair(true, TaggingEventTracker.TaggingSelectedFrom.MyItems.ordinal)
            24 ->
                Pair(
                    data.getBooleanExtra("extra_from_product_detail", false),
                    data.getIntExtra("extra_tag_origin", 0)
                )
            else -> throw RuntimeException("Unknown request code $requestCode")
        }

        view.showBrandSelection(product, productSelected, tagOrigin)

        return true
    }

    /**
     * Saves the product's brand as recently tagged; success only logs and failure goes to
     * exceptionLogger, so the caller never sees the outcome.
     */
    private fun onProductCreated(product: Product) {
        disposables.add(
            addRecentlyTaggedBrandUseCase
                .addRecentBrand(product.brand.toDomain())
                .subscribe(
                    {
                        logProductAdded(product)
                    },
                    exceptionLogger::logException
                )
        )
    }

    private fun logProductAdded(product: Product) {
        Logger.log(
            "Brand ${product.brand.toDomain().name} added successfully to the database"
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // publish() shares one upstream among the four event handlers; nothing flows until
        // connect() at the end of onCreate, after every handler has subscribed, so no early event
        // is lost.
        val sharedActions = view.getEvents().publish()

        // Seed for the scan below; scan emits it first, then the result of applying each partial
        // state to the previous state.
        val initialState = SelectProductViewState("", true, emptyList(), emptyList(), ContestType.REGULAR)
        // observeOn comes before scan, so reducing and view.showBrand both run on mainScheduler;
        // distinctUntilChanged skips re-rendering a state equal to the last one.
        disposables.add(
            buildState()
                .startWith(PartialState.Initial)
                .observeOn(mainScheduler)
                .scan(initialState, ReduceState)
                .distinctUntilChanged()
                .subscribe({ state -> view.showBrand(state) }, RethrowErrors)
        )
        // Each handler maps its events to Unit, which UnitConsumer discards; an error from any of
        // them is rethrown wrapped in RuntimeException.
        disposables.add(
            Flowable.merge(
                observeResultSelected(sharedActions),
                observeTagDone(sharedActions),
                observeSearchActions(sharedActions),
                observeInfoRequests(sharedActions)
            ).subscribe(UnitConsumer, RethrowFetchErrors)
        )

        // The status is read once here; after a one-second delay on computationScheduler the popup
        // check and navigation run on that scheduler's thread, since no observeOn follows.
        disposables.add(
            Flowable.just(superLinksABTestUseCase.rewardsStatus)
                .distinctUntilChanged()
                .delay(1, TimeUnit.SECONDS, computationScheduler)
                .subscribe(
                    {
                        if (it == ContestType.WITH_REWARDS &&
                            brandsCollaborationPopUpUseCase.shouldShowBrandsCollaborationPopUp()
                        ) {
                            outNavigator.openVelvoZoPopup()
                            // Marked seen right after opening, so the helper's check can suppress
                            // the popup on later screens.
                            brandsCollaborationPopUpUseCase.markBrandsCollaborationPopUpSeen()
                        }
                    },
                    RethrowStatusErrors
                )
        )


        disposables.add(sharedActions.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /**
     * combineLatest emits only after both sources have emitted, then again on each emission from
     * either; rewardsStatus is read once per buildState call, not per emission.
     */
    private fun buildState(): Flowable<PartialState> {
        val statusResponse = superLinksABTestUseCase.rewardsStatus

        return Flowable.combineLatest(
            recentlyTaggedBrandsUseCase.getJalteRex(),
            myItemUseCase.searchItems("").toFlowable()
        ) { recentlyTaggedBrands, myItemsEither ->
            val brands = recentlyTaggedBrands
            when (myItemsEither) {
                is Result.Success -> {
                    // Items without a product are dropped and the first 10 of the rest kept: 15
                    // items with 3 lacking a product leave 12, of which 10 are shown.
                    PartialState.Loaded(
                        brands,
                        myItemsEither.value.data.filter { it.product != null }.take(10).map { it.product },
                        statusResponse
                    )
                }
                is Result.Failure -> PartialState.Loaded(brands, emptyList(), statusResponse)
            }
        }
    }

    /**
     * BrandReset events open the rewards info screen and log the info-icon tap; LATEST keeps only
     * the newest event when downstream lags.
     */
    private fun observeInfoRequests(viewEventConnectable: ConnectableObservable<BrandEvent>): Flowable<Unit> =
        viewEventConnectable.ofType(BrandEvent.BrandReset::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                outNavigator.openRewardsInfo()
                superLinksInfoEventManager.logLinkInfo(FeatureType.TAGGING, InfoIconSource.INFO_ICON)
            }
            .map(InfoRequestConsumer)

    private fun observeResultSelected(viewEventConnectable: ConnectableObservable<BrandEvent>): Flowable<Unit> =
        viewEventConnectable.ofType(BrandEvent.BrandSelected::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                selectProductEventManager.trackBrandSelected(
                    it.brandSelected.id,
                    BrandSearchTracker.BrandSource.RECENT
                )
            }
            .map {
                val pickedBrand = it.brandSelected
                val brand = pickedBrand

                // Catalogued or categorized brands open the item picker with code 21; other brands
                // open a web search with code 20, and both results return through
                // onActivityResult2.
                if (pickedBrand.isInCatalog || pickedBrand.areProductsCategorized) {
                    navigator.showSelectItem(
                        null,
                        null,
                        brand,
                        21
                    )
                } else {
                    // Without a brand URL, a Google search for the name is used, encoded as UTF-8,
                    // so "A&B" becomes "A%26B" in the q parameter.
                    val url = brand.url ?: "https://www.google.com/search?q=${URLEncoder.encode(brand.name, "UTF-8")}"
                    navigator.showSearchProductOnWeb(brand, url, 20)
                }
            }

    private fun observeSearchActions(viewEventConnectable: ConnectableObservable<BrandEvent>): Flowable<Unit> =
        viewEventConnectable.ofType(BrandEvent.BrandUnselected::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                selectProductEventManager.trackSearchOpened()
            }
            .map {
                // Code 24's result supplies its own product-detail flag and tag origin through
                // extras.
                navigator.showPelvaVik(24)
            }

    private fun observeTagDone(viewEventConnectable: ConnectableObservable<BrandEvent>): Flowable<Unit> =
        viewEventConnectable.ofType(BrandEvent.TagDone::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext {
                // Saves the TagDone brand; success and failure are only logged, and the event
                // continues down the stream either way.
                addRecentlyTaggedBrandUseCase.addRecentBrand(it.brand)
                    .subscribe(
                        {
                            Logger.log("Brand ${it.brand.name} added successfully to the database")
                        },
                        { throwable -> exceptionLogger.logException(throwable) }
                    )
            }
            .map(TagDoneConsumer)

    /**
     * Reducer for the state scan: each PartialState computes the next view state from the previous
     * one.
     */
    private object ReduceState : ((SelectProductViewState, PartialState) -> SelectProductViewState) {
        override fun invoke(previousState: SelectProductViewState, partialStateChanges: PartialState) =
            partialStateChanges.applyTo(previousState)
    }
    /**
     * Wraps a stream error in RuntimeException and throws it from the error callback; the two
     * objects below do the same for other streams.
     */
    private object RethrowErrors : ((Throwable) -> Unit) {
        override fun invoke(error: Throwable) {
            throw RuntimeException(error)
        }
    }
    private object RethrowStatusErrors : ((Throwable) -> Unit) {
        override fun invoke(error: Throwable) {
            throw RuntimeException(error)
        }
    }

    private object RethrowFetchErrors : ((Throwable) -> Unit) {
        override fun invoke(error: Throwable) {
            throw RuntimeException(error)
        }
    }

    /**
     * Success callback for the merged handlers, whose items carry no data.
     */
    private object UnitConsumer : ((Unit) -> Unit) {
        override fun invoke(ignore: Unit) { }
    }
    /**
     * Maps each BrandReset to Unit after its side effects, so the stream fits the merge in
     * onCreate.
     */
    private object InfoRequestConsumer : ((BrandEvent.BrandReset) -> Unit) {
        override fun invoke(it: BrandEvent.BrandReset) {}
    }

    /**
     * Maps each TagDone to Unit after its side effects, so the stream fits the merge in onCreate.
     */
    private object TagDoneConsumer : ((BrandEvent.TagDone) -> Unit) {
        override fun invoke(event: BrandEvent.TagDone) {}
    }
}
