/*
 * The outcomes the middleware emits and the reducer folds into state: loading, a loaded page with
 * user status, no results, an error, or showing the web search button.
 */
package app.search

import app.model.Page
import app.product.search.Product
import app.profiles.ContestType

sealed class ProductEffect {

    object ErrorLoadingData : ProductEffect()

    object ShowSearchWebButton : ProductEffect()

    data class UpdatedData(val productsPage: Page<List<Product>>, val userStatus: ContestType) : ProductEffect()

    data class LoadingWithQuery(val query: String?) : ProductEffect()

    object NoResults : ProductEffect()
}
