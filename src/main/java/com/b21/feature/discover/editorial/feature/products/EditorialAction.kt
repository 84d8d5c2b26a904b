/*
 * Actions the products feature can run: load, start loading, paginate by a next-page value, or
 * toggle a product's wishlist state.
 */
package com.b21.feature.discover.editorial.feature.products

sealed class EditorialAction {
    object LoadProducts : EditorialAction()
    object StartLoading : EditorialAction()
    data class ClickWishList(
        val id: String,
        val wishlistedByMe: Boolean
    ) : EditorialAction()

    data class Paginate(val nextPage: String) : EditorialAction()
}
