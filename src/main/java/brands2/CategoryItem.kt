/*
 * Wraps a Category as a SelectableItem, keyed by its image, or an empty string when that is null.
 */
package brands2

import category.Category

data class CategoryItem(val category: Category) : SelectableItem {
  override val key: String
    get() = category.image.orEmpty()
  override val id: String
    get() = category.id
  override val name: String
    get() = category.name
}
