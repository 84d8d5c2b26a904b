/*
 * Drives the editorial products screen from the view's lifecycle: on resume it renders feature
 * state, forwards view intents as wishes or navigation, and shows a snackbar for each news event.
 * Only product selection bypasses the feature; it is tracked and passed straight to the navigator.
 */
package com.b21.feature.discover.editorial.feature.products

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.CollectionTracker
import app.di.lifecycle.Presenter
import app.discover.di.DiscoverPresenterView
import com.zenrizo.R
import app.editorial.EditorialView
import ui.SnackbarHelper

/**
 * Connects view intents to the feature, and feature state and news back to the view. All three
 * subscriptions are made on each resume and are released on each pause. Any stream error is
 * rethrown as a RuntimeException rather than shown.
 */
open class EditorialProductsPresenter(
    private val view: EditorialView,
    private val feature: EditorialProductsFeature,
    private val eventManager: CollectionTracker,
    private val navigator: DiscoverPresenterView,
    private val snackbarHelper: SnackbarHelper,
) : DefaultLifecycleObserver, Presenter {

    /**
     * clear on pause disposes the current subscriptions but keeps the container usable, so the
     * next resume can add new ones. dispose on destroy makes it dispose any later additions at
     * once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun restoreState(state: Parcelable?) {}

    override fun saveState(): Parcelable? = null

    override fun onResume(owner: LifecycleOwner) {
        disposables.add(
            feature.subscribe(
                view::render,
                { throw RuntimeException(it) },
                { throw RuntimeException() }
            )
        )
        // Each intent is handled as a side effect in doOnNext. ignoreElements then drops the
        // intents, so the subscriber sees only termination.
        disposables.add(
            view.cyvoRa
                .doOnNext({
                    when (it) {
                        is ProductsIntent.SelectProduct -> {
                            eventManager.trackProductDetailViewed(it.productId, "editorial")
                            navigator.showMessage(it.productId)
                        }
                        is ProductsIntent.Scroll -> feature.accept(ProductsWish.Scroll(it.position))
                        is ProductsIntent.ClickWishList -> feature.accept(ProductsWish.ClickWishList(it.id, it.wishlistedByMe))
                        ProductsIntent.RefreshIntent -> feature.accept(ProductsWish.RefreshWish)
                    }
                })
                .ignoreElements()
                .subscribe({ throw RuntimeException() }, { throw RuntimeException(it) })
        )
        disposables.add(
            feature.news
                .subscribe(
                    ::news,
                    { throw RuntimeException(it) },
                    { throw RuntimeException() }
                )
        )
    }

    /**
     * Called for each news value while the news subscription is active. WishlistAdded follows a
     * successful add, and WishlistRemoved follows a successful removal.
     */
    private fun news(news: EditorialNews) {
        when (news) {
            EditorialNews.WishlistRemoved -> {
                snackbarHelper.show(R.string.removedFromWishlist)
            }
            EditorialNews.WishlistAdded -> {
                snackbarHelper.show(R.string.addedToWishlist)
            }
        }
    }

    /**
     * Clearing here means view intents and state updates are not handled while paused, and
     * onResume subscribes afresh.
     */
    override fun onPause(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
