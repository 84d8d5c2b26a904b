/*
 * Describes a product tag placed at x, y on a post, with colour, save count and saved state.
 */
package userline.data

import app.model.ColorInfo
import app.product.search.Product

data class Tag(
  val id: String,
  val x: Float,
  val y: Float,
  val customInfo: String?,
  val color: ColorInfo,
  val product: Product,
  val savedCount: Long,
  val savedByMe: Boolean,
  val superlinkLongUrl: String?
) {
  /**
   * These aliases return the stored constructor values under other names and keep no state of
   * their own.
   */
  val tagId: String get() = id
  val positionX: Float get() = x
  val positionY: Float get() = y
  val position_x: Float get() = x
  val position_y: Float get() = y
  val isSavedByMe: Boolean get() = savedByMe
}
