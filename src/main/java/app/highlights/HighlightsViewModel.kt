package app.highlights

import app.analytics2.CollectionTracker
import app.model.Page
import app.product.search.ProductSearchResult
import app.products2.SortedProductsSource
import com.b21.feature.highlights.presentation.HighlightsStore
import io.reactivex.Scheduler
import productlist.ProductListType
import wishlist2.WishlistActions

/**
 * Starts from a Page holding an empty ProductSearchResult list with 0 and two nulls, plus a null field and
 * three false flags.
 */
open class HighlightsViewModel(
    productsUseCase: SortedProductsSource,
    main: Scheduler,
    addToWishListUseCase: WishlistActions,
    eventManager: CollectionTracker,
    highlightsType: ProductListType
) : HighlightsStore(
    productsUseCase,
    main,
    addToWishListUseCase,
    eventManager,
    HighlightsStore.State(Page(ProductSearchResult(listOf(), 0), null, null), null, false, false, false),
    highlightsType
)
