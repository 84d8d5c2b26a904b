/*
 * Follows the same path as the dated source, from UserInfoRetriever to a SearchProduct to
 * SearchProductRepository. Here only discounted products are requested, and the sort depends on
 * whether a brand is given. productsByUrl skips user info entirely.
 */
package app.products2

import app.model.Page
import app.model.toGenderString
import app.product.search.ProductSearchResult
import app.product.search.SearchProductRepository
import app.product.search.SearchProduct
import app.user.settings.UserInfo
import app.user.settings.UserInfoRetriever
import result.Result
import io.reactivex.Observable

open class SortedProductsSource(private val productRepository: SearchProductRepository, private val userInfoHelper: UserInfoRetriever) : ProductsSource{

    private fun buildRequest(userInfo: UserInfo, brandId: String?): SearchProduct {
        // gender and ageRange are forced with !!, so a UserInfo missing either one throws
        // NullPointerException while the request is built.
        val (gender, ageRange, country) = userInfo
        // With no brand, topBrands is true and the sort is -created. With a brand, topBrands is
        // null and the sort is -discount_percentage. minDiscountPercentage 1 applies in both
        // cases.
        return SearchProduct(
                genderId = gender!!.toGenderString(),
                countryCode = country,
                ageGroup = ageRange!!,
                topBrands = if (brandId == null) true else null,
                minDiscountPercentage = 1,
                sort = if (brandId == null) "-created" else "-discount_percentage",
                brandId = brandId,
                offline = false
        )
    }

    override fun products(brandId: String?): Observable<Result<Throwable, Page<ProductSearchResult>>> =
            userInfoHelper.retrieveEither2{
                productRepository.products(buildRequest(it, brandId))
            }

    override fun forceRefresh(brandId: String?) {
        userInfoHelper.refresh {
            productRepository.productsForceRefresh(buildRequest(it, brandId))
        }
    }

    override fun productsByUrl(url: String) {
        productRepository.productsByUrl(url)
    }
}
