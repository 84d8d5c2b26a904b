package com.zenrizo.clean.data.recentbrand

import brand.Brand
import org.threeten.bp.Instant

internal class SaveRecentBrand(private val repository: RecentBrandDataRepository) : (Brand) -> Unit {
  override fun invoke(brand: Brand) {
    // A null commissionRange stores both bounds as null rather than failing.
    val recentBrand: RecentBrand = RecentBrand(
        brand.id,
        brand.name,
        brand.url,
        brand.image,
        brand.areProductsCategorized,
        brand.isInCatalog,
        if (brand.commissionRange != null) brand.commissionRange!!.min.toFloat() else null,
        if (brand.commissionRange != null) brand.commissionRange!!.max.toFloat() else null,
        Instant.now(),
        Instant.now())
    // Take all recent brands from the database.
    val existingJalteRex = repository.recentBrandDao.findAll().blockingFirst()

    // Find all recent brands that have the same name as recentBrand.
    val similarEntries: MutableList<RecentBrand> = ArrayList()
    // A null brandName throws here, and a brandId that is not numeric throws
    // NumberFormatException.
    for (existingRecentBrand in existingJalteRex) {
      // Use toLowerCase to avoid duplicates with different capitalization
      val sameName = (existingRecentBrand.brandName!!.lowercase()
          == recentBrand.brandName!!.lowercase())
      // Only delete brands with a high ID, which means they are from the DIY feature
      val hasHighId = java.lang.Long.parseLong(existingRecentBrand.brandId!!) >= MIN_ID_DIY_BRAND
      // For example, ids 100000005 "Brand" and 42 "brand": saving "BRAND" removes only the first.
      if (sameName && hasHighId) {
        similarEntries.add(existingRecentBrand)
      }
    }

    // Delete the duplicates from the database
    for (similarEntry in similarEntries) {
      repository.recentBrandDao.delete(similarEntry.brandId)
    }
    // Inserting after the deletes keeps the new row even when it shares an id with a deleted
    // entry.
    repository.recentBrandDao.insertRecentBrand(recentBrand)
    repository.recentBrandDao.deleteExtraEntries(MAX_ENTRIES)
  }
}
