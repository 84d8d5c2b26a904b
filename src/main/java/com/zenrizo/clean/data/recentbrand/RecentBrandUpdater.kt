/*
 * Overwrites a stored recent brand with freshly fetched Brand data and the current time.
 * Commission bounds are stored as floats, and both are null when the brand has no range.
 */
package com.zenrizo.clean.data.recentbrand

import brand.Brand
import org.threeten.bp.Instant

internal class RecentBrandUpdater(private val repository: RecentBrandDataRepository) : (Brand) -> Unit {
  override fun invoke(brand: Brand) {
    repository.recentBrandDao.update(
        brand.id,
        brand.name,
        brand.url,
        brand.image,
        brand.areProductsCategorized,
        brand.isInCatalog,
        if (brand.commissionRange != null) brand.commissionRange!!.min.toFloat() else null,
        if (brand.commissionRange != null) brand.commissionRange!!.max.toFloat() else null,
        Instant.now()
    )
  }
}
