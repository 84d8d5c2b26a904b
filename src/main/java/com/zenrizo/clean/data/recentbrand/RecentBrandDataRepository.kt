/*
 * Serves the recently tagged brands list from the DAO and keeps it fresh. Reading the list first
 * starts a background refresh of rows updated over an hour ago. Adding a brand fetches it through
 * GetBrandUseCase and saves it. Both paths go through updateBrand, which hands the loaded Brand to
 * a callback: RecentBrandUpdater for refreshes, SaveRecentBrand for additions. Errors go to
 * exceptionLogger instead of the caller.
 */
package com.zenrizo.clean.data.recentbrand

import brand.Brand
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.brand.RecentlyTaggedBrandsRepository
import brand.filter.GetBrandUseCase
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

/**
 * Row cap passed to deleteExtraEntries after each insert in SaveRecentBrand.
 */
internal const val MAX_ENTRIES = 10

/**
 * The minimum ID of a "DIY" brand.
 */
internal const val MIN_ID_DIY_BRAND = 100_000_000

class RecentBrandDataRepository(private val getBrandUseCase: GetBrandUseCase,
                                internal val recentBrandDao: RecentBrandDao,
                                private val exceptionLogger: ExceptionLogger,
                                private val io: Scheduler ) : RecentlyTaggedBrandsRepository {
  override fun getRecentlyTaggedBrands(): io.reactivex.Observable<List<Brand>>
    {
      // updateBrands does not block, so the list below may be emitted before the refreshed rows
      // are written.
      updateBrands()
      return recentBrandDao.findAll().map(RecentBrandMapper).toObservable()
    }

  // Refreshes the recent brands that were last updated more than an hour ago.
  private fun updateBrands() {
    val oneHourAgo = Instant.now().minus(1, ChronoUnit.HOURS)
    recentBrandDao
        .findAllUpdatedBefore(oneHourAgo)
        .map(object : (List<RecentBrand>) -> Int {
          override fun invoke(brandList: List<RecentBrand>): Int {
            for (brand in brandList) {
              updateBrand(brand.brandId, RecentBrandUpdater(this@RecentBrandDataRepository))
            }

            // UpdatedRecordCountLogger reports this count of stale rows as the records it tried to
            // update.
            return brandList.size
          }
        })
        .subscribeOn(io)
        .subscribe(UpdatedRecordCountLogger, object : (Throwable) -> Unit {
          override fun invoke(e: Throwable) {
            exceptionLogger.logException(e)
          }
        })
  }

  /**
   * Nothing is fetched or saved until the returned Completable is subscribed.
   */
  override fun addRecentlyTaggedBrand(brandId: String): io.reactivex.Completable {
    return Completable
        .fromAction { updateBrand(brandId, SaveRecentBrand(this@RecentBrandDataRepository)) }
        .subscribeOn(io)
  }

  /**
   * A Left result throws inside map, so it reaches the error consumer and is logged. A Right
   * result runs onBrandLoaded, and its Unit result goes to UpdateSuccessLogger.
   */
  private fun updateBrand(brandId: String, onBrandLoaded: (Brand) -> Unit) {
    getBrandUseCase.getBrand(brandId)
        .map(BrandUpdateResultHandler(brandId, onBrandLoaded))
        .subscribe(UpdateSuccessLogger(brandId), object : (Throwable) -> Unit {
          override fun invoke(e: Throwable) {
            exceptionLogger.logException(e)
          }
        })
  }
}
