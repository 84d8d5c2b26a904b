/*
 * Fetches a single brand by id by passing it straight to the repository.
 */
package brand.filter

import brand.Brand
import result.Result
import io.reactivex.Single

open class GetBrandUseCase(private val repository: BrandRepository) {
    open fun getBrand(id: String): Single<Result<Throwable, Brand>> = repository.getBrand(id)
}
