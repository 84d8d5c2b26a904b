/*
 * Connects a wishlist view to a WishlistViewModel along a lifecycle. Each resume sends Load and
 * renders every state on the main scheduler, together with the post-cell test flag. It also maps
 * view intents to wishes or navigation. Pause clears both subscriptions so the next resume can
 * subscribe again. Destroy disposes them and the view model.
 */
package com.zenrizo.clean.presentation.profile.user.profile.wishlist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.abtest.PostCellAbTest
import app.analytics2.EventSource
import app.analytics2.ProductEventLogger
import app.navigation.MainNavigation
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.util.exhaustive
import wishlist3.WishlistViewModel
import wishlist3.WishlistWish

open class WishlistPresenter(
  private val view: WishlistViewContract,
  private val wishlistFeature: WishlistViewModel,
  private val navigator: MainNavigation,
  private val tagEventManager: ProductEventLogger,
  private val eventSource: EventSource,
  private val postCellABTestUseCase: PostCellAbTest,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onResume(owner: LifecycleOwner) {
    wishlistFeature.accept(WishlistWish.Load)

    disposables.add(
      Observable.wrap(wishlistFeature)
          .observeOn(main)
          .subscribe({ state ->
            view.render(state, postCellABTestUseCase.isPostCellEnabled)
          }, { error -> throw  RuntimeException(error) })
    )

    disposables.add(
      Observable.wrap(view.wishes)
          .subscribe({ intent ->
            when (intent) {
              is WishlistViewContract.WishlistIntent.Retry -> wishlistFeature.accept(WishlistWish.Clear)
              is WishlistViewContract.WishlistIntent.ProductClick -> {
                // The product-detail event is logged before navigating, with the presenter's event
                // source passed to the details screen.
                tagEventManager.logProductDetail(intent.product.id)
                navigator.tagDetails(intent.product, source = eventSource)
              }
              is WishlistViewContract.WishlistIntent.RecyclerViewScroll -> {
                // Forwards the last visible position unchanged for the view model to act on.
                wishlistFeature.accept(WishlistWish.LoadNextPage(intent.lastVisibleItemPosition))
              }
            }.exhaustive
          }, { error -> throw  RuntimeException(error) })
    )
  }

  override fun onPause(owner: LifecycleOwner) {
    // clear leaves the CompositeDisposable usable for the next onResume; dispose in onDestroy does
    // not.
    disposables.clear()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
    wishlistFeature.dispose()
  }
}
