/*
 * Declares product search by query, by brand and URL, and by URL alone, with a forced refresh.
 */
package app.product.search

import app.model.Page
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result

interface SearchProductRepository {

    /**
     * Results arrive in pages, and each page carries its products and the total match count.
     */
    fun products(searchProduct: SearchProduct): Flowable<Result<Throwable, Page<ProductSearchResult>>>

    /**
     * Takes the same search as products() but returns nothing.
     */
    fun productsForceRefresh(searchProduct: SearchProduct)

    fun productByBrandIdAndUrl(brandId: String, url: String): Single<Response<Product, Boolean>>

    fun productsByUrl(url: String)
}
