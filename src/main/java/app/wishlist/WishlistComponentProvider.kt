package app.wishlist

import app.wishlist.di.WishlistComponent

/**
 * Implemented by the application, which holds the graph's WishlistComponent.
 */
interface WishlistComponentProvider {
    val wishlistComponent: WishlistComponent
}
