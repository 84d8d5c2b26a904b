/*
 * Builds product search requests from the current user's info and sends them to
 * SearchProductRepository, keeping only products created after a date derived from
 * CalendarDate.now(). products and forceRefresh both get a UserInfo from UserInfoRetriever, and
 * buildRequest turns it into a SearchProduct. productsByUrl needs no user info and passes the URL
 * straight through.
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
import time.CalendarDate

open class DatedProductsSource(private val productRepository: SearchProductRepository, private val userInfoHelper: UserInfoRetriever) : ProductsSource {

    // Lower bound for createdAfter, formatted as yyyy-MM-dd
    private fun formatToday(): String {
        // The bound is now minus 2, not now itself, and it is recomputed on every request.
        val today = CalendarDate.now().minus(2)
        // %04d and %02d zero-pad, so month 3 and day 5 become 03 and 05.
        return String.format("%04d-%02d-%02d", today.year(), today.month(), today.day())
    }

    private fun buildRequest(userInfo: UserInfo, brandId: String?): SearchProduct {
        // Destructuring takes the first three components of UserInfo in order, and a null gender
        // gives a null genderId.
        val (gender, ageRange, country) = userInfo
        // topBrands is true only when no brand is given; with a brand it is null.
        return SearchProduct(
                genderId = gender?.let { it.toGenderString() },
                countryCode = country,
                ageGroup = ageRange,
                topBrands = if (brandId == null) true else null,
                sort = "-created",
                brandId = brandId,
                offline = false,
                createdAfter = formatToday()
        )
    }

    override fun products(brandId: String?): Observable<Result<Throwable, Page<ProductSearchResult>>> =
            userInfoHelper.retrieveEither2 {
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
