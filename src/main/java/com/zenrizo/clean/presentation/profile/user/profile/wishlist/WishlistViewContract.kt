/*
 * Defines what the wishlist presenter needs from its view: a render call per state and a stream of
 * user intents, namely scroll positions, product clicks and retries.
 */
package com.zenrizo.clean.presentation.profile.user.profile.wishlist

import app.product.search.Product
import io.reactivex.ObservableSource
import wishlist3.WishlistState

interface WishlistViewContract {
  fun render(state: WishlistState, showPostCell: Boolean)
  val wishes: ObservableSource<WishlistIntent>

  sealed class WishlistIntent {
    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : WishlistIntent()
    data class ProductClick(val product: Product) : WishlistIntent()
    object Retry : WishlistIntent()
  }

}
