/*
 * Holds the id, image string and commission flag shown in one product thumbnail.
 */
package app.feed.products

data class ProductImageViewModel(
  val id: String,
  val image: String,
  val hasCommission: Boolean
)
