/*
 * Record of a brand with its name, links, catalog flags, optional commission bounds and two
 * timestamps, with equality and hashing over every field except timeAdded and lastUpdated.
 */
package com.zenrizo.clean.data.recentbrand

import brand.CommissionRange
import org.threeten.bp.Instant

data class RecentBrand(
  val brandId: String,
  val brandName: String,
  val url: String?,
  val brandImage: String?,
  val areProductsCategorized: Boolean,
  val areProductsInCatalog: Boolean,
  val minCommission: Float?,
  val maxCommission: Float?,
  val timeAdded: Instant,
  val lastUpdated: Instant
) {

  /**
   * Needs both bounds: min 5f with max null gives null rather than a half-filled range.
   */
  val commissionRange: CommissionRange?
    get() = if (minCommission != null && maxCommission != null) CommissionRange(minCommission, maxCommission) else null

  // timeAdded and lastUpdated are left out of equality and hashing
  override fun equals(other: Any?): Boolean {
    // Two entries differing only in timeAdded or lastUpdated compare equal and collapse into one
    // in sets or distinct lists.
    return other is RecentBrand &&
        other.brandId == brandId &&
        other.brandName == brandName &&
        other.url == url &&
        other.brandImage == brandImage &&
        other.areProductsCategorized == areProductsCategorized &&
        other.areProductsInCatalog == areProductsInCatalog &&
        other.minCommission == minCommission &&
        other.maxCommission == maxCommission
  }

  override fun hashCode(): Int {
    // Combines the same eight fields that equals compares, with a multiplier of 31, so equal
    // entries hash alike; null fields contribute 0.
    var result = brandId.hashCode()
    result = 31 * result + brandName.hashCode()
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + (brandImage?.hashCode() ?: 0)
    result = 31 * result + areProductsCategorized.hashCode()
    result = 31 * result + areProductsInCatalog.hashCode()
    result = 31 * result + (minCommission?.hashCode() ?: 0)
    result = 31 * result + (maxCommission?.hashCode() ?: 0)
    return result
  }
}
