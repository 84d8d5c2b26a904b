/*
 * Maps each EditorialAction to a Flowable of FeedAction effects for the feature. LoadProducts
 * subscribes to the products use case for this editorialId. StartLoading and Paginate only trigger
 * a load on the use case and reply with one fixed effect. ClickWishList adds or removes the
 * product and ends in SkipAction or NothingAction, which EditorialReducer turns into news.
 */
package com.b21.feature.discover.editorial.feature.products

import app.analytics2.CollectionTracker
import app.feed.FeedAction
import usecase.ProductsUseCase
import wishlist2.WishlistActions
import result.Result

class EditorialActionProcessor(
    private val editorialId: String,
    private val productsUseCase: ProductsUseCase,
    private val addToWishListUseCase: WishlistActions,
    private val eventManager: CollectionTracker,
    private val main: io.reactivex.Scheduler
) : (EditorialAction) -> io.reactivex.Flowable<out FeedAction> {

    override operator fun invoke(action: EditorialAction): io.reactivex.Flowable<FeedAction> = when (action) {
        EditorialAction.StartLoading -> startLoading()
        EditorialAction.LoadProducts -> loadProducts()
        is EditorialAction.Paginate -> paginate(nextPage = action.nextPage)
        is EditorialAction.ClickWishList -> addToWishList(action)
    }

    private fun loadProducts(): io.reactivex.Flowable<FeedAction> {
        // LoadingAction is emitted before the first result. Every result, success or failure,
        // tracks a page view, and a failure yields ResetAction instead of products.
        return productsUseCase.observe(editorialId)
            .map({
                when (it) {
                    is Result.Success -> {
                        eventManager.trackEditorialPagesViewed()
                        FeedAction.ProductsSuccess(
                            it.value
                        )
                    }
                    is Result.Failure -> {
                        eventManager.trackEditorialPagesViewed()
                        FeedAction.ResetAction
                    }
                }
            })
            .startWith(FeedAction.LoadingAction)
            .observeOn(main)
    }

    /**
     * loadPage runs when invoke is called, not on subscription, and NoChangeAction carries no page
     * data.
     */
    private fun paginate(nextPage: String): io.reactivex.Flowable<FeedAction> {
        productsUseCase.loadPage(
            nextPage
        )

        return io.reactivex.Flowable.just(
            FeedAction.NoChangeAction
        )
    }

    /**
     * Also starts the load eagerly, and does not switch to the main scheduler.
     */
    private fun startLoading(): io.reactivex.Flowable<FeedAction> {
        productsUseCase.load(editorialId)
        return io.reactivex.Flowable.just(FeedAction.LoadingAction)
    }

    /**
     * Success runs successEffect, so its tracking happens only on success; failure becomes
     * ResetAction, which EditorialReducer maps to null.
     */
    private fun mapResponse(
        request: io.reactivex.Single<Result<Throwable, Unit>>,
        successEffect: () -> FeedAction
    ): io.reactivex.Flowable<FeedAction> {
        return request.toFlowable()
            .map({ response ->
                when (response) {
                    is Result.Success -> successEffect()
                    is Result.Failure -> FeedAction.ResetAction
                }
            })
            .observeOn(main)
    }

    private fun addToWishList(action: EditorialAction.ClickWishList): io.reactivex.Flowable<FeedAction> {
        // true removes the product and tracks it as unsaved, ending in NothingAction; false adds
        // it and tracks it as saved, ending in SkipAction.
        return if (action.wishlistedByMe) {
            mapResponse(
                request = addToWishListUseCase.removeProduct(action.id)
            ) {
                eventManager.trackItemUnsaved(action.id, CollectionTracker.UiComponent.PRODUCT_PREVIEW, "editorial")
                FeedAction.NothingAction
            }
        } else {
            mapResponse(
                request = addToWishListUseCase.addProduct(action.id)
            ) {
                eventManager.trackItemSaved(action.id, CollectionTracker.UiComponent.PRODUCT_PREVIEW, "editorial")
                FeedAction.SkipAction
            }
        }
    }

}
