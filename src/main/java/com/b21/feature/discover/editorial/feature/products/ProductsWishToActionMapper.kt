/*
 * Turns a ProductsWish and the current FeedState into an EditorialAction, or null when nothing
 * should happen. A refresh maps to StartLoading and a wishlist click passes its id and flag
 * through unchanged. A scroll maps to Paginate only when the state holds product data with a next
 * page and the scroll has reached near its end; every other scroll gives null.
 */
package com.b21.feature.discover.editorial.feature.products

import app.feed.FeedState

class ProductsWishToActionMapper: (ProductsWish, FeedState) -> EditorialAction? {

    // Asks for the next page once the last visible item is within the last four loaded products.
    private fun loadMoreAction(
        lastVisiblePosition: Int,
        state: FeedState
    ): EditorialAction? {
        return when {
            state is FeedState.ProductData -> {
                val page = state.page
                val productsSize = page.data.size
                val nextPage = page.next
                // With 20 loaded products and a next page, last visible position 16 gives 20 - 4 =
                // 16 <= 16, so Paginate; position 15 gives null, as does any empty page or a page
                // with no next.
                if (productsSize > 0 && nextPage != null && productsSize - 4 <= lastVisiblePosition) EditorialAction.Paginate(
                    nextPage
                )
                else null
            }
            else -> null
        }
    }

    override fun invoke(wish: ProductsWish, state: FeedState): EditorialAction? {
        return when (wish) {
            ProductsWish.RefreshWish -> EditorialAction.StartLoading
            is ProductsWish.Scroll -> loadMoreAction(wish.lastVisibleItemPosition, state)
            is ProductsWish.ClickWishList -> EditorialAction.ClickWishList(wish.id, wish.wishlistedByMe)
        }
    }

}
