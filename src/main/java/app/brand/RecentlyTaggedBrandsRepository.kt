package app.brand

import brand.Brand
import nm.Completable
import nm.Observable

interface RecentlyTaggedBrandsRepository {
  fun getRecentlyTaggedBrands(): Observable<List<Brand>>
  /**
   * Completes without a value, reporting only success or failure.
   */
  fun addRecentlyTaggedBrand(brandId: String) : Completable
}
