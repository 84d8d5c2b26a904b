/*
 * User actions emitted by EditorialProductsView: refresh, product selection, wishlist toggle and
 * last visible list position.
 */
package com.b21.feature.discover.editorial.feature.products

sealed class ProductsIntent {
    object RefreshIntent : ProductsIntent()
    data class SelectProduct(val productId: String) : ProductsIntent()
    data class ClickWishList(val id: String, val wishlistedByMe: Boolean) : ProductsIntent()
    data class Scroll(val position: Int) : ProductsIntent()
}
