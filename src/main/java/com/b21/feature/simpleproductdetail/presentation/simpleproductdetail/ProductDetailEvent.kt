/*
 * Actions the product detail screen sends to its presenter: open the menu, see combines, or
 * finish.
 */
package com.b21.feature.simpleproductdetail.presentation.simpleproductdetail

sealed class ProductDetailEvent {
  object MenuOpen : ProductDetailEvent()
  data class SeeCombines(val productId: String): ProductDetailEvent()
  object Finish : ProductDetailEvent()
}
