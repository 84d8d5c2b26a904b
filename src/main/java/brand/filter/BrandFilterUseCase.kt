package brand.filter

import brand.Brand
import result.Result
import app.model.Page
import io.reactivex.Flowable

/**
 * Use case to handle data sub part, related to brand operations.
 */
open class BrandFilterUseCase(private val repository: BrandRepository) {

    /**
     * Forces a refresh of the brands matching the provided filter.
     */
    open fun forceRefresh(filter: BrandFilter) {
        // Passes the filter through unchanged; nothing is returned to the caller.
        repository.brandsForceRefresh(filter)
    }

    /**
     * Method used to get all brands with the provided filter from the source.
     * @return stream containing the result of the operations, or a [Throwable] on failure.
     */
    open fun getBrands(filter: BrandFilter): Flowable<Result<Throwable, Page<List<Brand>>>> {
        // Returns the repository stream as is, with no mapping added.
        return repository.brands(filter)
    }

    /**
     * Requests the brands of the provided url.
     */
    open fun refreshByUrl(url: String) {
        // The url is forwarded unchecked.
        repository.brandsByUrl(url)
    }
}
