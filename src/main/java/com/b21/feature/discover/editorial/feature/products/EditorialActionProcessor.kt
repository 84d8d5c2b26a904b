package com.b21.feature.discover.editorial.feature.products

import app.analytics2.CollectionTracker
import com.b21.feature.discover.editorial.feature.common.EditorialEffect
import usecase.ProductsUseCase
import wishlist2.WishlistActions

class EditorialActionProcessor(
    private val editorialId: String,
    private val productsUseCase: ProductsUseCase,
    private val addToWishListUseCase: WishlistActions,
    private val eventManager: CollectionTracker,
    private val main: io.reactivex.Scheduler
) : (EditorialAction) -> io.reactivex.Flowable<out EditorialEffect> {

    /**
     * Each action becomes a stream of effects. Only LoadProducts keeps observing the use case for
     * results.
     */
    override operator fun invoke(action: EditorialAction): io.reactivex.Flowable<EditorialEffect> = when (action) {
        EditorialAction.StartLoading -> startLoading()
        EditorialAction.LoadProducts -> loadProducts()
        is EditorialAction.Paginate -> paginate(nextPage = action.nextPage)
        is EditorialAction.ClickWishList -> addToWishList(action)
    }

    private fun loadProducts(): io.reactivex.Flowable<EditorialEffect> {
        // Both outcomes are tracked as loaded. A failed result resets the state instead of showing
        // products.
        return productsUseCase.observe(editorialId)
            .d0({
                when (it) {
                    is arrow.core.Either.Right -> {
                        eventManager.trackProductsLoaded()
                        EditorialEffect.ProductsSuccessAction(
                            it.h()
                        )
                    }
                    is arrow.core.Either.Left -> {
                        eventManager.trackProductsLoaded()
                        EditorialEffect.ResetAction
                    }
                }
            })
            .G0(EditorialEffect.Loading)
            .k0(main)
    }

    private fun paginate(nextPage: String): io.reactivex.Flowable<EditorialEffect> {
        // The page request is only started here; this stream reports Pagination alone and never
        // reads the page result.
        productsUseCase.loadPage(
            nextPage
        )

        return io.reactivex.Flowable.just(
            EditorialEffect.Pagination
        )
    }

    private fun startLoading(): io.reactivex.Flowable<EditorialEffect> {
        // The load is only started here; this stream emits Loading alone.
        productsUseCase.load(editorialId)
        return io.reactivex.Flowable.just(EditorialEffect.Loading)
    }

    /**
     * Any failure becomes ResetAction. successEffect, with its tracking, runs only on success.
     */
    private fun mapResponse(
        request: io.reactivex.Single<arrow.core.Either<Throwable, Unit>>,
        successEffect: () -> EditorialEffect
    ): io.reactivex.Flowable<EditorialEffect> {
        return request.L()
            .d0({ response ->
                when (response) {
                    is arrow.core.Either.Right -> successEffect()
                    is arrow.core.Either.Left -> EditorialEffect.ResetAction
                }
            })
            .k0(main)
    }

    private fun addToWishList(action: EditorialAction.ClickWishList): io.reactivex.Flowable<EditorialEffect> {
        return if (action.wishlistedByMe) {
            mapResponse(
                request = addToWishListUseCase.removeProduct(action.id)
            ) {
                // Tracked inside the success callback, so failed removals are not counted.
                eventManager.trackRemoveFromWishlist(action.id, CollectionTracker.UiComponent.PRODUCT_PREVIEW, "editorial")
                EditorialEffect.NothingAction
            }
        } else {
            mapResponse(
                request = addToWishListUseCase.addProduct(action.id)
            ) {
                // Tracked only once the add has succeeded.
                eventManager.trackAddToWishlist(action.id, CollectionTracker.UiComponent.PRODUCT_PREVIEW, "editorial")
                EditorialEffect.SkipAction
            }
        }
    }

}
