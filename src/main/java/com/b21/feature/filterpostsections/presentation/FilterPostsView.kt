/*
 * Callbacks for a category or brand filter item that has changed.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.BrandItem
import brands2.CategoryItem

interface FilterPostsView {
    fun onCategoryFilterChanged(item: CategoryItem)
    fun onBrandFilterChanged(item: BrandItem)
}
