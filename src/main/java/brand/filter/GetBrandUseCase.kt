package brand.filter

import brand.Brand
import result.Result
import io.reactivex.Single as v_2

open class GetBrandUseCase(private val repository: BrandRepository) {
    /**
     * Plain delegation; failures stay inside the Result from the repository.
     */
    open fun getBrand(id: String): v_2<Result<Throwable, Brand>> = repository.getBrand(id)
}
