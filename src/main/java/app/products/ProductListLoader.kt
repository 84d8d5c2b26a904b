/*
 * Wraps SearchProductRepository. It builds a SearchProduct filter from gender, brand, category and
 * free-text query, and either returns its result stream or asks it to force a refresh.
 */
package app.products

import app.model.Page
import app.product.search.ProductSearchResult
import app.product.search.SearchProductRepository
import app.product.search.SearchProduct
import result.Result
import io.reactivex.Flowable

open class ProductListLoader(
    private val productRepository: SearchProductRepository
) {

    open fun loadProducts(
        genderId: String?,
        brandName: String,
        categoryId: String?,
        query: String?
    ): Flowable<Result<Throwable, Page<ProductSearchResult>>> {
        val filter =
            SearchProduct(genderId = genderId, brandName = brandName, categoryId = categoryId, query = query)
        return productRepository.products(filter)
    }

    /**
     * Returns nothing. Any value productsByUrl produces is not passed back.
     */
    open fun loadProductsByUrl(
        url: String
    ) {
        productRepository.productsByUrl(url)
    }

    open fun refreshProducts(
        genderId: String?,
        brandName: String,
        categoryId: String?,
        query: String?
    ) {
        // Builds the same filter as loadProducts, so identical arguments refresh that query.
        val filter =
            SearchProduct(genderId = genderId, brandName = brandName, categoryId = categoryId, query = query)
        productRepository.productsForceRefresh(filter)
    }

}
