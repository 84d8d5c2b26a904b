/*
 * Contract for loading similar products as a paged stream, with separate calls to force a refresh
 * or follow a page URL.
 */
package app.product.search

import app.model.Page
import app.model.Response
import io.reactivex.Flowable

interface SimilarProductsRepository {

    fun similarProducts(productId: String, countryCode: String): Flowable<Response<@JvmSuppressWildcards Page<List<Product>>, Boolean>>

    fun similarProductsForceRefresh(productId: String, countryCode: String)

    fun similarProductsUrl(url: String)
}
