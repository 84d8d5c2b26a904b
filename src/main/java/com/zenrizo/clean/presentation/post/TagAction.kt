/*
 * Describes the user actions a tag card can raise, each handed to TagListener.onTagAction. Click
 * variants carry the tag data their handler needs, and SwipeDown carries none.
 */
package com.zenrizo.clean.presentation.post

import android.view.View
import app.analytics2.ProductEventLogger

sealed class TagAction {
  data class WishListActionClick(
      val productId: String,
      val tagId: String,
      val isWishlistedByMe: Boolean
  ) : TagAction()
  data class ViewMoreClick(
      val tag: TagViewModel,
      val eventOrigin: ProductEventLogger.ProductEventOrigin,
      val view: View
  ) : TagAction()
  data class BuyWebViewClick(val tag: TagViewModel) : TagAction()
  data class SimilarProductsClick(val tag: TagViewModel) : TagAction()
  object SwipeDown : TagAction()
}
