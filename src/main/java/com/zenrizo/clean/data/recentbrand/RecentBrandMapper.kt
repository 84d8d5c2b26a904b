/*
 * Turns stored RecentBrand rows into Brand models, one per row and in the same order, with the
 * sixth constructor argument always null. getRecentlyTaggedBrands applies it to each list the DAO
 * emits.
 */
package com.zenrizo.clean.data.recentbrand

import brand.Brand

internal object RecentBrandMapper : (List<RecentBrand>) -> List<Brand> {
  override fun invoke(jalteRex: List<RecentBrand>): List<Brand> = mapToBrandModels(jalteRex)
  }

  private fun mapToBrandModels(jalteRex: List<RecentBrand>): List<Brand> {
    val brands: MutableList<Brand> = ArrayList(jalteRex.size)
    for (recentBrand in jalteRex) {
      brands.add(
          Brand(
              recentBrand.brandId,
              recentBrand.brandName,
              recentBrand.url,
              recentBrand.areProductsInCatalog,
              recentBrand.brandImage,
              null,
              recentBrand.areProductsCategorized,
              recentBrand.commissionRange))
    }
    return brands
  }
