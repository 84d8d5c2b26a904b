/*
 * Feeds the tag detail screen from a product id rather than a held product. productResponse loads
 * the product through ProductInteractor, and productTags maps its image sets to URLs sized for
 * displayWidth, with no post fallback. A ShareClick opens the latest loaded product, and a
 * RetryClick refreshes the product, its similar products and its combined posts. Wishlist binding
 * is inert, and tagId and selectedId are always null.
 */
package com.b21.feature.productdetail.presentation.tagdetail

import app.analytics2.ProductEventTracker
import app.product.search.Product
import app.product.search.ProductSection
import app.feed2.CombinePostsSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.model.Response
import tagdetail.TagDetailNavigator
import tagdetail.TagDetailView as TagDetailNavigationView
import product.ProductInteractor
import product.RecentlySeenProductsInteractor
import product.SimilarProductsInteractor
import app.di.tagdetail.TagDetailView
import app.di.tagdetail.TagDetailViewState
import ui.SnackbarHelper
import wishlist2.WishlistActions

open class TagDetailWithIdPresenter(
    private val displayWidth: Int,
    private val productId: String,
    private val main: Scheduler,
    view: TagDetailView,
    private val navigator: TagDetailNavigationView,
    inNavigator: TagDetailNavigator,
    private val productUseCase: ProductInteractor,
    private val similarProductsUseCase: SimilarProductsInteractor,
    private val combineUseCaseFactory: CombinePostsSource.CombinePostsSourceFactory,
    productDetailEventManager: ProductEventTracker,
    private val sectionType: ProductSection?,
    recentSeenProductUseCase: RecentlySeenProductsInteractor,
    addToWishListUseCase: WishlistActions,
    snackbarHelper: SnackbarHelper
) : TagDetailBasePresenter(
    main = main,
    view = view,
    navigator = navigator,
    inNavigator = inNavigator,
    similarProductsUseCase = similarProductsUseCase,
    combineUseCaseFactory = combineUseCaseFactory,
    productDetailEventManager = productDetailEventManager,
    sectionType = sectionType,
    recentSeenProductUseCase = recentSeenProductUseCase,
    actionWishListUseCase = addToWishListUseCase,
    snackbarHelper = snackbarHelper
) {

    override val tagId: String?
        get() = null

    override fun productTags(product: Product): List<String> {
        return product.imageSets.map { it.findClosest(displayWidth).url }
    }

    /**
     * Calls getProduct on each access, so each reader gets a new Flowable. Each emission's payload
     * and responseState are repackaged into a Response.
     */
    override val productResponse: Flowable<Response<Product, Boolean>>
        get() = productUseCase.getProduct(sourceId).map { Response(it.payload, it.responseState) }

    override val sourceId: String
        get() = productId

    override val selectedId: String?
        get() = null

    /**
     * Passes true as the second argument and an empty URL list, since no product is known when the
     * state is built.
     */
    override val initialState: TagDetailViewState
        get() = TagDetailViewState(null, true, listOf(), true, null, true, null)

    /**
     * withLatestFrom drops any ShareClick that arrives before the product is first emitted. A null
     * payload does nothing, and a loaded product that has no images is shared without an image.
     */
    override fun bindRecentlySeen(): Completable {
        return getEvents()
            .ofType(TagDetailEvent.ShareClick::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .withLatestFrom(productResponse) { _, response ->
                response.payload?.let { navigator.showProduct(it, productTags(it).firstOrNull() ?: "", null, null, sectionType) }
                // The combiner returns Unit rather than the let result, which is null for a null
                // payload, because RxJava 2 rejects null emissions.
                Unit
            }
            .ignoreElements()
    }

    override fun bindSectionClicks(): Completable {
        return getEvents()
            .ofType(TagDetailEvent.RetryClick::class.java)
            .toFlowable(BackpressureStrategy.BUFFER)
            .doOnNext {
                // Each retry refreshes all three sources for the same sourceId. The combine source
                // comes from a new factory.create call each time rather than from a kept instance.
                productUseCase.refreshProduct(sourceId)
                similarProductsUseCase.refreshSimilarProducts(sourceId)
                combineUseCaseFactory.create(sourceId).refresh()
            }
            .ignoreElements()
    }

    override fun bindAddToWishList(): Completable {
        // A never-completing completable, so this presenter binds no events here.
        return Completable.never()
    }
}
