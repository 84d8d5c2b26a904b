/*
 * Contract for paged product streams, optionally limited to one brand, with a forced refresh and
 * loading by URL.
 */
package app.products2

import app.model.Page
import app.product.search.ProductSearchResult
import result.Result
import io.reactivex.Observable

interface ProductsSource {
    fun products(brandId: String? = null): Observable<Result<Throwable, Page<ProductSearchResult>>>
    fun forceRefresh(brandId: String? = null)
    fun productsByUrl(url: String)
}
