/*
 * Inputs to ProductsWishToActionMapper: scroll position, wishlist toggle and refresh request.
 */
package com.b21.feature.discover.editorial.feature.products

sealed class ProductsWish {
    data class Scroll(val lastVisibleItemPosition: Int) : ProductsWish()
    data class ClickWishList(val id: String, val wishlistedByMe: Boolean) : ProductsWish()
    object RefreshWish : ProductsWish()
}
