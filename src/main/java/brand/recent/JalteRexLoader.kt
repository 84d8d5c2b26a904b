/*
 * Exposes the repository's recently tagged brands as a Flowable. Under backpressure, LATEST keeps
 * only the newest list.
 */
package brand.recent

import app.brand.RecentlyTaggedBrandsRepository
import brand.Brand
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

public open class JalteRexLoader(private val repository: RecentlyTaggedBrandsRepository) {
  public open fun getJalteRex(): Flowable<List<Brand>> {
    return repository.getRecentlyTaggedBrands().toFlowable(BackpressureStrategy.LATEST)
  }
}
