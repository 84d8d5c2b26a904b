/*
 * Records a brand as recently tagged by passing only its id to the repository.
 */
package brand.recent

import app.brand.RecentlyTaggedBrandsRepository
import brand.Brand
import io.reactivex.Completable

public open class RecentBrandAdder(private val repository: RecentlyTaggedBrandsRepository) {
  public open fun addRecentBrand(brand: Brand): Completable {
    return repository.addRecentlyTaggedBrand(brand.id)
  }
}
