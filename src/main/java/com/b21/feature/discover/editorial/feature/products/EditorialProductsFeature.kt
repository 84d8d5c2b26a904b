/*
 * Assembles the products feature from its parts: it starts in FeedState.LoadingState and passes
 * LoadProducts as the initial action. EditorialActionProcessor turns actions into effects, and
 * EditorialReducer, given as the event mapper, derives news from effects. The use cases, tracker,
 * editorialId and main scheduler are only passed through to the processor.
 */
package com.b21.feature.discover.editorial.feature.products

import app.analytics2.CollectionTracker
import app.mvi.BaseFeature
import app.feed.FeedAction
import app.feed.FeedState
import usecase.ProductsUseCase
import wishlist2.WishlistActions

open class EditorialProductsFeature(
    productsEditorialUseCase: ProductsUseCase,
    addToWishListUseCase: WishlistActions,
    eventManager: CollectionTracker,
    editorialId: String,
    main: io.reactivex.Scheduler
): BaseFeature<FeedState, ProductsWish, EditorialNews, FeedAction, EditorialAction>(
    initialState = FeedState.LoadingState,
    initialAction = EditorialAction.LoadProducts,
    reducer = ProductsWishToActionMapper(),
    actionProcessor = EditorialActionProcessor(
        editorialId = editorialId,
        productsUseCase = productsEditorialUseCase,
        addToWishListUseCase = addToWishListUseCase,
        eventManager = eventManager,
        main = main
    ),
    eventMapper = EditorialReducer()
)
