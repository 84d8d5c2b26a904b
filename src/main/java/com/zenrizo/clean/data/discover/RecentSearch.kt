/*
 * Holds one stored recent search and converts it into a selectable category or brand item, chosen
 * by an integer type code.
 */
package com.zenrizo.clean.data.discover

import brand.Brand
import category.Category
import com.zenrizo.clean.data.base.ToDomain
import brands2.BrandItem
import brands2.CategoryItem
import brands2.SelectableItem
import org.threeten.bp.Instant

data class RecentSearch(
    val id: String,
    val query: String,
    val type: Int,
    val timestamp: Instant
) : ToDomain<SelectableItem> {
  override fun toDomain(): SelectableItem {
    // Only id and query carry over, and the other fields are null, empty or false. For example,
    // type 2 throws "Invalid RecentSearch type of 2".
    return when (type) {
      0 -> CategoryItem(Category(id, query, null, emptyList()))
      1 -> BrandItem(Brand(id, query, null, false, null, null, false, null))
      else -> {
        throw RuntimeException("Invalid RecentSearch type of $type")
      }
    }
  }
}
