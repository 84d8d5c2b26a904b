/*
 * Contract for streaming recently tagged brands and recording one more tagged brand by id.
 */
package app.brand

import brand.Brand
import io.reactivex.Completable
import io.reactivex.Observable

interface RecentlyTaggedBrandsRepository {
  fun getRecentlyTaggedBrands(): Observable<List<Brand>>
  fun addRecentlyTaggedBrand(brandId: String) : Completable
}
