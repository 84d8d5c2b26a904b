/*
 * Creates brand-tagged products and finds products by brand and URL, using two repositories.
 * Creation fetches the create data from ProductRepository by URL and adds the brand before
 * emitting. Lookup goes straight to SearchProductRepository and returns its result unchanged.
 */
package product

import io.reactivex.Single
import app.product.search.DomainProductCreate
import app.product.search.ProductRepository
import app.product.search.SearchProductRepository
import result.Result
import result.toFailure
import result.toSuccess

class BrandProductInteractor(
    private val repository: ProductRepository,
    private val searchRepository: SearchProductRepository
) {

    // Attaches the brand to a successfully loaded product; failures are passed through.
    fun createProductByBrand(
        brandId: String?,
        brandName: String,
        url: String
    ): Single<Result<Throwable, DomainProductCreate>> =
        repository.getCreateProduct(url).map { eitherResult ->
            when (eitherResult) {
                is Result.Success -> eitherResult.value.withBrand(brandId, brandName).toSuccess()
                is Result.Failure -> eitherResult.value.toFailure()
            }
        }

    /**
     * Here brandId is non-null, unlike createProductByBrand, which passes a possibly null id on to
     * withBrand.
     */
    fun getProductByBrandIdAndUrl(brandId: String, url: String) =
        searchRepository.productByBrandIdAndUrl(brandId, url)

}
