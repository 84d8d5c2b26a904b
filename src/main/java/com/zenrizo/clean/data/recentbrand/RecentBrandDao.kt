package com.zenrizo.clean.data.recentbrand

import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2
import org.threeten.bp.Instant as d_2

interface RecentBrandDao {

  fun insertRecentBrand(recentBrand: RecentBrand)

  fun findAll(): h_2<List<RecentBrand>>

  /**
   * Takes every field except timeAdded, so an update keeps the time the brand was first added.
   */
  fun update(brandId: String, brandName: String, brandUrl: String?, brandImage: String?, areProductsCategorized: Boolean, areProductsInCatalog: Boolean,
             minCommission: Float?, maxCommission: Float?, lastUpdated: d_2)

  fun findAllUpdatedBefore(timestamp: d_2): v_2<List<RecentBrand>>

  fun deleteAll()

  fun delete(brandId: String)

  fun deleteExtraEntries(limit: Int)
}
