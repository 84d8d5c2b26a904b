/*
 * Wraps a Brand as a SelectableItem, keyed by its image, or an empty string when that is null.
 */
package brands2

import brand.Brand

data class BrandItem(val brand: Brand) : SelectableItem {
  override val key: String
    get() = brand.image.orEmpty()
  override val id: String
    get() = brand.id
  override val name: String
    get() = brand.name
}
