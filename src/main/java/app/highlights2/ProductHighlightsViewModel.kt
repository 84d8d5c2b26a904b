/*
 * Builds a highlights store for products of the given list type, passing in the products source,
 * main scheduler, wishlist actions and tracker.
 */
package app.highlights2

import app.analytics2.CollectionTracker
import app.model.Page
import app.product.search.ProductSearchResult
import app.products2.DatedProductsSource
import com.b21.feature.highlights.presentation.HighlightsStore
import io.reactivex.Scheduler
import productlist.ProductListType
import wishlist2.WishlistActions

/**
 * Starts from an empty page with zero results, and with all three boolean flags in State false.
 */
class ProductHighlightsViewModel(
        productsUseCase : DatedProductsSource,
        main: Scheduler,
        addToWishListUseCase: WishlistActions,
        eventManager: CollectionTracker,
        highlightsType: ProductListType
) : HighlightsStore(productsUseCase, main, addToWishListUseCase, eventManager, HighlightsStore.State(Page(ProductSearchResult(emptyList(), 0), null, null), null, false, false, false), highlightsType)
