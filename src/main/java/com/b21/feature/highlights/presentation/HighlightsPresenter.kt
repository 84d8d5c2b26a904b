/*
 * Presents a highlights screen by joining two feature streams, a products store and a brands
 * filter model, into one view state that the view renders. It sends view events into those
 * features, the analytics tracker and the out-navigator, and turns the store's navigation news
 * into snackbars. All subscriptions are opened in onCreate and held in one CompositeDisposable,
 * which onDestroy disposes. Saving and restoring state do nothing.
 */
package com.b21.feature.highlights.presentation

import app.analytics2.CollectionTracker
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.highlights3.HighlightsOutNavigator
import com.zenrizo.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.di.lifecycle.Presenter
import ui.SnackbarHelper
import com.b21.feature.highlights.presentation.HighlightsContract
import app.util.exhaustive
import com.b21.feature.highlights.presentation.HighlightsStore

class HighlightsPresenter(
    private val view: HighlightsContract,
    private val productsFeature: HighlightsStore,
    private val brandsFilterFeature: BrandsViewModel,
    private val snackbarHelper: SnackbarHelper,
    private val highlightsOutNavigator: HighlightsOutNavigator,
    private val highlightsEventManager: CollectionTracker
) : DefaultLifecycleObserver, Presenter {

    /**
     * Holds the three subscriptions opened in onCreate; once disposed, a CompositeDisposable also
     * disposes anything added later, so a second onCreate after onDestroy would not subscribe
     * again.
     */
    private val disposables = CompositeDisposable()

    /* State */

    override fun restoreState(state: Parcelable?) = Unit

    /**
     * Nothing is persisted, so after recreation the view gets its state only from new feature
     * emissions.
     */
    override fun saveState(): Parcelable? = null

    /**
     * combineLatest emits only after both features have emitted at least once; after that, each
     * emission from either feature rebuilds the whole view state with the other feature's latest
     * value.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Completion and errors are not expected on these streams, so both are rethrown.
        disposables.add(
            Observable
                .combineLatest(
                    Observable.wrap(productsFeature),
                    Observable.wrap(brandsFilterFeature),
                    ::state
                )
                .subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        // Navigation news is kept apart from the combined state, so each item shows one snackbar
        // and never triggers a render.
        disposables.add(
            Observable.wrap(productsFeature.navigation())
                .subscribe(::news, { throw RuntimeException(it) }, { throw RuntimeException() })
        )

        // This subscription has no completion handler, so the view's event stream may complete
        // quietly, unlike the two feature streams; errors are still rethrown.
        disposables.add(
            Observable.wrap(view.events)
                .subscribe(::handleEvent) { throw RuntimeException(it) }
        )
    }

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        // Ends all three subscriptions in one call.
        disposables.dispose()
    }

    /* Logic */

    private fun news(news: HighlightsStore.Navigation) = when (news) {
        is HighlightsStore.Navigation.ShowWishListAdded -> {
            snackbarHelper.show(R.string.WISHLIST_ADDED)
        }
        is HighlightsStore.Navigation.ShowWishListRemoved -> {
            snackbarHelper.show(R.string.WISHLIST_REMOVED)
        }
    }.exhaustive

    /**
     * Loading and error flags are kept separate for brands and products, so the view can show a
     * failure in one section while the other still has data.
     */
    private fun state(
        productState: HighlightsStore.State, brandState: BrandsViewModel.State
    ): HighlightsContract.State =
        HighlightsContract.State(
            brands = brandState.brands.data,
            loadingBrands = brandState.loading,
            errorBrands = brandState.error,
            products = productState.productsPage,
            loadingProducts = productState.loading,
            errorProducts = productState.error,
            noResults = productState.noResults
        )

    private fun handleEvent(event: HighlightsContract.Event) = when (event) {
        is HighlightsContract.Event.SelectProduct -> {
            // The detail view is tracked with the fixed source "collection" before navigating.
            highlightsEventManager.trackProductDetailViewed(event.id, "collection")
            highlightsOutNavigator.showProduct(event.id)

        }
        is HighlightsContract.Event.NavigateBack -> {
            highlightsOutNavigator.dismiss()
        }
        is HighlightsContract.Event.ClickBrand -> {
            // The same brand id goes to both features, so both halves of the combined state react
            // to the one click.
            brandsFilterFeature.accept(BrandsViewModel.ViewEvent.ClickBrand(event.brandId))
            productsFeature.accept(HighlightsStore.ViewAction.ClickBrand(event.brandId))
        }
        is HighlightsContract.Event.ClickWishList -> {
            productsFeature.accept(HighlightsStore.ViewAction.ClickWishList(event.id, event.isWishlistedByMe))
        }
        is HighlightsContract.Event.RecyclerViewScroll -> {
            productsFeature.accept(HighlightsStore.ViewAction.RecyclerViewScroll(event.position))
        }
        is HighlightsContract.Event.RetryBrands -> {
            brandsFilterFeature.accept(BrandsViewModel.ViewEvent.Retry)
        }
        is HighlightsContract.Event.RetryProducts -> {
            productsFeature.accept(HighlightsStore.ViewAction.Refresh)
        }
        is HighlightsContract.Event.RetryAll -> {
            // Sends the same actions as RetryBrands followed by RetryProducts.
            brandsFilterFeature.accept(BrandsViewModel.ViewEvent.Retry)
            productsFeature.accept(HighlightsStore.ViewAction.Refresh)
        }
        is HighlightsContract.Event.BrandsRecyclerViewScroll -> {
            brandsFilterFeature.accept(BrandsViewModel.ViewEvent.RecyclerViewScroll(event.position))
        }
    }.exhaustive

}
