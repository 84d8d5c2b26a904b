/*
 * Sealed set of product-tag interactions, each subclass carrying only the data its handler needs,
 * so a when over it can be exhaustive.
 */
package com.zenrizo.clean.presentation.post

import android.view.View
import app.analytics2.ProductEventLogger

sealed class ProductTagEvent {
  /**
   * The view is nullable, so handlers must cope with no source view.
   */
  data class ViewMoreClick(
      val tag: TagViewModel,
      val eventOrigin: ProductEventLogger.ProductEventOrigin,
      val view: View?
  ) : ProductTagEvent()

  data class WishListAction(
      val productId: String,
      val tagId: String,
      val isWishlistedByMe: Boolean
  ) : ProductTagEvent()

  data class SimilarProductsClick(val tag: TagViewModel) : ProductTagEvent()
  data class BuyWebViewClick(val tag: TagViewModel) : ProductTagEvent()
}
