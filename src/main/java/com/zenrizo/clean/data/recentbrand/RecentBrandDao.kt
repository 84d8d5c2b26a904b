/*
 * Declares storage operations for RecentBrand: insert, a Flowable of all entries, a field-wise
 * update keyed by brandId, a Single query by lastUpdated cutoff, and deletes.
 */
package com.zenrizo.clean.data.recentbrand

import io.reactivex.Flowable
import io.reactivex.Single
import org.threeten.bp.Instant

interface RecentBrandDao {

  fun insertRecentBrand(recentBrand: RecentBrand)

  fun findAll(): Flowable<List<RecentBrand>>

  /**
   * timeAdded is not a parameter, so an update can change lastUpdated but never timeAdded.
   */
  fun update(brandId: String, brandName: String, brandUrl: String?, brandImage: String?, areProductsCategorized: Boolean, areProductsInCatalog: Boolean,
             minCommission: Float?, maxCommission: Float?, lastUpdated: Instant)

  fun findAllUpdatedBefore(timestamp: Instant): Single<List<RecentBrand>>

  fun deleteAll()

  fun delete(brandId: String)

  fun deleteExtraEntries(limit: Int)
}
