/*
 * An immutable snapshot of the search screen: the current page with its next link, loading and
 * error flags, the active query, button visibility and user status.
 */
package app.search

import app.model.Page
import app.product.search.Product
import app.profiles.ContestType

data class ProductState(
        val productsPage: Page<List<Product>>,
        val isLoading: Boolean,
        val isError: Boolean,
        val query: String?,
        val isSearchWebButtonEnabled: Boolean,
        val userStatus: ContestType
)
