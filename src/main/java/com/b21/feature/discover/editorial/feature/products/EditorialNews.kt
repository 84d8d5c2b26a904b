/*
 * Events the presenter shows as a snackbar after a wishlist change succeeds.
 */
package com.b21.feature.discover.editorial.feature.products

sealed class EditorialNews {
    object WishlistRemoved : EditorialNews()
    object WishlistAdded : EditorialNews()
}
