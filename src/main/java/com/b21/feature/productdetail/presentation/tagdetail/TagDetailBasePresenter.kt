/*
 * Drives a tag detail screen as a one-way state loop. Similar products, combine posts, the product
 * response and wishlist results become partial changes that are folded into one
 * `TagDetailViewState` and rendered. View events are published once and shared, so every click
 * handler filters the same upstream and then navigates and logs. `onCreate` attaches every
 * subscriber before it connects the event and state streams, and `onDestroy` disposes all of them.
 * Subclasses supply the seed state, ids, product stream, image list and three extra bindings.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import app.analytics2.EventSource
import app.analytics2.ProductEventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.product.search.Product
import app.product.search.ProductSection
import app.product.search.SeenProduct
import app.feed2.CombinePostsSource
import app.di.tagdetail.TagDetailView
import app.di.tagdetail.TagDetailViewState
import app.model.Response
import tagdetail.TagDetailView as TagDetailNavigationView
import tagdetail.TagDetailNavigator
import result.Result
import product.RecentlySeenProductsInteractor
import product.SimilarProductsInteractor
import com.zenrizo.R
import ui.SnackbarHelper
import util.step
import wishlist2.WishlistActions

/**
 * Works only when registered as an observer of a lifecycle, since all subscriptions are made in
 * `onCreate` and released in `onDestroy`.
 */
abstract class TagDetailBasePresenter(
  private val main: io.reactivex.Scheduler,
  private val view: TagDetailView,
  private val navigator: TagDetailNavigationView,
  private val inNavigator: TagDetailNavigator,
  private val similarProductsUseCase: SimilarProductsInteractor,
  private val combineUseCaseFactory: CombinePostsSource.CombinePostsSourceFactory,
  private val productDetailEventManager: ProductEventTracker,
  private val sectionType: ProductSection?,
  private val recentSeenProductUseCase: RecentlySeenProductsInteractor,
  private val actionWishListUseCase: WishlistActions,
  private val snackbarHelper: SnackbarHelper
) : DefaultLifecycleObserver {

  /**
   * Read once in `onCreate` as the seed of the scan, so it is the first state rendered and the
   * base of every later reduction.
   */
  abstract val initialState: TagDetailViewState

  /**
   * Posts with this id are dropped from the combine list, and the value is passed to the
   * product-detail logging calls.
   */
  abstract val tagId: String?

  abstract val sourceId: String

  /**
   * Chooses the buy navigation: null opens `showTagInfo`, and any other value opens
   * `showTagDetails` with this id and the brand.
   */
  abstract val selectedId: String?

  abstract val productResponse: io.reactivex.Flowable<Response<Product, Boolean>>

  /**
   * Used twice: the reducer stores it as `images` when a product loads, and its first entry
   * becomes the image of the saved recently seen product.
   */
  abstract fun productTags(product: Product): List<String>

  /**
   * This and the next two bindings are merged with the built-in click handlers in `onCreate`, so
   * an error from any of them reaches the same rethrowing handler.
   */
  abstract fun bindRecentlySeen(): io.reactivex.Completable

  abstract fun bindSectionClicks(): io.reactivex.Completable

  abstract fun bindAddToWishList(): io.reactivex.Completable

  /**
   * A connectable copy of the view events. Handlers subscribe to it separately, but it shares one
   * upstream subscription, which starts only when `onCreate` calls `connect`.
   */
  private val events = view.events.publish()

  /**
   * Holds the render and handler subscriptions and both connections. Once disposed, anything added
   * to it later is disposed at once, so a second `onCreate` on this instance would not stay
   * subscribed.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Order matters here: both connectable streams are connected last, so the render and handler
   * subscribers are in place before the first event or state arrives.
   */
  override fun onCreate(owner: LifecycleOwner) {

    // [START] Define the initial state and the reducer
    // pass data to reducer and change view states.
    val initState = initialState

    // The combine section leaves out the post whose id equals tagId. A failed load
    // gives a null post list, so the section stops loading with nothing to show.
    val productCombine =
      combineUseCaseFactory
        .create(sourceId)
        .posts()
        .map<TagDetailState> { posts ->
          TagDetailState.CombineLoaded(
            when (posts) {
              is Result.Success ->
                posts.value.data.filter { it.id != tagId }

              is Result.Failure -> null
            }
          )
        }
        .startWith(TagDetailState.Loading)

    // A response counts as loaded only when `responseState` is true and a payload is present.
    // Anything else maps to `Empty`, which clears the loading flag and keeps whatever product the
    // state already had.
    val property = productResponse
      .map { product ->
        if (product.responseState && product.payload != null) {
          // The condition above has already checked that `payload` is not null.
          TagDetailState.ProductLoaded(product.payload!!)
        } else TagDetailState.Empty
      }
      .startWith(TagDetailState.ProductLoading)

    // `observeOn(main)` runs the reducer and render on the main scheduler. `scan` emits
    // `initState` first, and `distinctUntilChanged` drops states equal to the previous one.
    // `publish` lets the render subscriber, `onProductLoaded` and the `withLatestFrom` handlers
    // share one scan instead of each running its own loads.
    val viewEffectObservable = io.reactivex.Flowable.merge(
      listOf(
        similarProductsStream(),
        productCombine,
        property,
        onWishListAction()
      )
    )
      .observeOn(main)
      .scan(initState) { controllerState: TagDetailViewState,
                       partialChange: TagDetailState ->
        reduce(controllerState, partialChange)
      }
      .distinctUntilChanged()
      .publish()

    // Render view with viewState on every change
    // View state emits from above scan stream
    disposables.add(
      viewEffectObservable.subscribe(
        { controllerViewState ->
          view.render(
            controllerViewState
          )
        }
      ) { throwable -> throw RuntimeException(throwable) }
    )

    // Merge all the bindings of the events with their handlers
    disposables.add(
      io.reactivex.Completable.merge(
        listOf(
          onProductLoaded(viewEffectObservable),
          onImageClick(),
          onSimilarClick(),
          onSimilarSeeAll(),
          onBrandProfileClick(viewEffectObservable),
          onCombineClick(),
          onCombineSeeAll(),
          bindAddToWishList(),
          bindRecentlySeen(),
          bindSectionClicks(),
          onBuyClick(viewEffectObservable)
        )
      )
        .subscribe(
          {},
          // On Error on creating and Binding State and Views
          { throwable -> throw RuntimeException(throwable) }
        )
    )

    // Connect the shared event and state streams
    disposables.addAll(
      events.connect(),
      viewEffectObservable.connect()
    )
  }

  /**
   * Ends both connections and every subscription, including any wishlist request still in flight.
   */
  override fun onDestroy(owner: LifecycleOwner) {

    disposables.dispose()
  }

  /**
   * Each buy click is paired with the latest state. A click made before the state stream has
   * emitted is dropped by `withLatestFrom`.
   */
  private fun onBuyClick(
    viewEffectObservable: io.reactivex.Flowable<TagDetailViewState>
  ): io.reactivex.Completable {
    return events
      .ofType(TagDetailEvent.BuyClick::class.java)
      .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
      .withLatestFrom(viewEffectObservable) { buyClick: TagDetailEvent.BuyClick, viewState: TagDetailViewState ->
        buyClick.isFromTop to viewState.product
      }
      .doOnNext { (isFromTop, product) ->
        val tagsId = tagId
        val selectedTagId = selectedId
        // This branch, like the other one, expects the state to already hold a product with a url,
        // because `!!` throws otherwise.
        if (selectedTagId == null) {
          navigator.showTagInfo(
            product?.url!!, product.name, sourceId
          )
        } else {
          navigator.showTagDetails(
            product?.url!!,
            sourceId,
            selectedTagId,
            product.brand.name,
            product.brand.url
          )
        }
        // Logged after navigation in both branches, with `isFromTop` taken from the click.
        productDetailEventManager.logProductDetailLead(
          tagsId, selectedTagId, sourceId, isFromTop, sectionType
        )
      }
      .ignoreElements()
  }

  /**
   * Passes the clicked image list and position straight to the image viewer, with no state lookup.
   */
  private fun onImageClick(): io.reactivex.Completable {
    return events
      .ofType(TagDetailEvent.ImageClick::class.java)
      .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
      .doOnNext {
        navigator.showImages(it.imagesUrls, it.imagePosition, null)
      }
      .ignoreElements()
  }

  private fun onBrandProfileClick(
    viewEffectObservable: io.reactivex.Flowable<TagDetailViewState>
  ): io.reactivex.Completable {
    // The brand's `profileUsername` must be present in the latest state, and the visit is logged
    // with the brand id.
    return events
      .ofType(TagDetailEvent.BrandProfileClick::class.java)
      .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
      .withLatestFrom(viewEffectObservable) { _: TagDetailEvent.BrandProfileClick, viewState: TagDetailViewState ->
        viewState
      }
      .doOnNext { viewState ->
        val product = viewState.product
        navigator.showTagStatus(
          product?.brand?.profileUsername!!,
          EventSource.Tag
        )
        productDetailEventManager.logBrandProfileVisited(
          sourceId, product.brand.id
        )
      }
      .ignoreElements()
  }

  /**
   * Unlike the other handlers, this feeds the state merge rather than the completable merge. With
   * `LATEST` and `switchMapSingle`, a new wishlist click cancels the previous request, so only the
   * newest outcome becomes a state change.
   */
  private fun onWishListAction(): io.reactivex.Flowable<TagDetailState> {
    return events
      .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
      .ofType(TagDetailEvent.AddToWishlistClick::class.java)
      .switchMapSingle {
        // The click's own `isWishlistedByMe` flag picks the call: true removes the product and
        // false adds it.
        if (it.isWishlistedByMe) {
          actionWishListUseCase
            .removeProduct(it.productId)
            .observeOn(main)
            .doOnSuccess { result ->
              if (result.isSuccess) {
                productDetailEventManager.logWishlistRemoved(
                  it.productId,
                  it.isFromTop
                )
                snackbarHelper.show(R.string.removedFromWishlist)
              } else snackbarHelper.show(R.string.error)
            }
            .map<TagDetailState> { result ->
              val wishListedStatus = it.isWishlistedByMe
              // Success emits the flipped flag and failure repeats the current one. For example,
              // true with a successful removal gives `ProductWishListChanged(false)`, while a
              // failed removal gives `true`.
              when (result) {
                is Result.Success -> TagDetailState.ProductWishListChanged(!wishListedStatus)
                is Result.Failure -> TagDetailState.ProductWishListChanged(wishListedStatus)
              }
            }
        } else actionWishListUseCase
          .addProduct(it.productId)
          .observeOn(main)
          .doOnSuccess { result ->
            if (result.isSuccess) {
              productDetailEventManager.logWishlistAdded(
                it.productId,
                it.isFromTop,
                selectedId
              )
              // The action callback hides progress and logs that the wishlist notification was
              // opened.
              snackbarHelper.showWithAction(
                R.string.addedToWishlist,
                R.string.seeWishlist
              ) {
                navigator.hideProgress()
                productDetailEventManager.logWishlistNotificationOpened()
              }
            } else snackbarHelper.show(R.string.error)
          }
          .map<TagDetailState> { result ->
            val wishListedStatus = it.isWishlistedByMe
            when (result) {
              is Result.Success -> TagDetailState.ProductWishListChanged(!wishListedStatus)
              is Result.Failure -> TagDetailState.ProductWishListChanged(wishListedStatus)
            }
          }
      }
  }

  /**
   * A missing payload gives a null list. The loading marker is emitted first, so the reducer shows
   * loading until the result arrives.
   */
  private fun similarProductsStream(): io.reactivex.Flowable<TagDetailState> {
    return similarProductsUseCase
      .getSimilarProducts(sourceId)
      .map<TagDetailState> { products ->
        TagDetailState.SimilarProductsLoaded(
          products.payload?.data
        )
      }
      .startWith(TagDetailState.SimilarProductLoading)
  }

  private fun onSimilarSeeAll(): io.reactivex.Completable = events
    .ofType(TagDetailEvent.SimilarSeeAllClick::class.java)
    .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    .doOnNext {
      // Passes `sourceId` to the navigator and logs that the similar list was viewed.
      navigator.showError(sourceId)
      productDetailEventManager.logSimilarProductsViewed(sourceId)
    }
    .ignoreElements()

  /**
   * Records one recently seen product per `onCreate`. Before `take(1)`, states without a product
   * or with an empty image are skipped, so the first state that yields a non-empty image is the
   * one saved.
   */
  private fun onProductLoaded(
    viewEffectObservable: io.reactivex.Flowable<TagDetailViewState>,
  ): io.reactivex.Completable = viewEffectObservable
    .filter { it.product != null }
    .map { viewState ->
      with(viewState.product!!) {
        SeenProduct(
          id = this.id,
          img =
            if (this.images.isEmpty())
              ""
            else {
              // The first entry from `productTags` is used only when the product's `images` list
              // is non-empty. If `productTags` returns an empty list, the image stays empty and
              // that state is skipped.
              productTags(this).run {
                if (this.isEmpty()) ""
                else this[0]
              }
            },
          hasCommission = this@with.brand.commissionRange != null
        )
      }
    }
    .filter { it.img.isNotEmpty() }
    .take(1)
    .flatMapCompletable { recentSeenProduct ->
      recentSeenProductUseCase
        .saveRecentlySeenProduct(recentSeenProduct)
    }

  /**
   * Opens the clicked similar product through the inner navigator and logs it with the current tag
   * and selected ids.
   */
  private fun onSimilarClick(): io.reactivex.Completable = events
    .ofType(TagDetailEvent.SimilarProductClick::class.java)
    .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    .doOnNext { clickEvent ->
      inNavigator.tagDetails(clickEvent.product)
      productDetailEventManager.logProductDetailViewed(
        tagId,
        selectedId,
        clickEvent.product.id,
        sectionType
      )
    }
    .ignoreElements()

  private fun onCombineSeeAll(): io.reactivex.Completable = events
    .ofType(TagDetailEvent.CombineSeeAllClick::class.java)
    .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    .doOnNext {
      // The navigator receives only `sourceId`, and the same id is logged.
      navigator.showTitle(sourceId)
      productDetailEventManager.logCombineProduct(sourceId)
    }.ignoreElements()

  private fun onCombineClick(): io.reactivex.Completable = events
    .ofType(TagDetailEvent.CombinePostClick::class.java)
    .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
    .doOnNext {
      // The post id from the click is used for both navigation and logging.
      navigator.showTagLabels(sourceId, it.postId)
      productDetailEventManager.logCombineWithPost(sourceId, it.postId)
    }
    .ignoreElements()

  // Applies one partial change to the previous view state
  private fun reduce(
    previousState: TagDetailViewState,
    partialChanges: TagDetailState
  ): TagDetailViewState = when (partialChanges) {
    is TagDetailState.SimilarProductLoading -> previousState.copy(
      isSimilarProductsLoading = true,
      similarProducts = null
    )

    is TagDetailState.SimilarProductsLoaded -> previousState.copy(
      isSimilarProductsLoading = false,
      similarProducts = partialChanges.products
    )

    is TagDetailState.Loading -> previousState.copy(
      isCombineLoading = true,
      combinePosts = null
    )

    is TagDetailState.CombineLoaded -> previousState.copy(
      isCombineLoading = false,
      combinePosts = partialChanges.posts
    )

    is TagDetailState.ProductLoaded -> previousState.copy(
      product = partialChanges.product,
      isProductLoading = false,
      images = productTags(partialChanges.product)
    )

    is TagDetailState.ProductLoading -> previousState.copy(
      isProductLoading = true
    )

    is TagDetailState.Empty -> previousState.copy(
      isProductLoading = false
    )

    is TagDetailState.ProductWishListChanged -> {
      // A null product gives a null flag, which never equals the Boolean, so the copy runs but the
      // product stays null.
      val wishlisted = previousState.product?.isWishlisted
      // A change that matches the current flag, such as the repeated flag after a failed request,
      // returns the previous state unchanged. `distinctUntilChanged` then drops it.
      if (wishlisted != partialChanges.wishListed) {
        previousState.copy(
          product = previousState.product?.run {
            // The count is recomputed by step together with the new wishlist flag, so the two
            // always change at the same time.
            copy(
              isWishlisted = partialChanges.wishListed,
              wishlistCount = step(wishlistCount, partialChanges.wishListed)
            )
          }
        )
      } else previousState
    }
  }

  /**
   * Returns the shared connectable stream without connecting it. A caller that subscribes receives
   * events only after `onCreate` has connected it.
   */
  fun getEvents(): io.reactivex.observables.ConnectableObservable<TagDetailEvent> {
    return events
  }
}
