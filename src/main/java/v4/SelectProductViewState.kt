package v4

import app.product.search.Product
import app.profiles.ContestType
import brand.Brand

/**
 * The tagging start screen: the recently tagged brands and the user's own items, with the user's
 * contest status deciding the superlink badges and the rewards box.
 */
data class SelectProductViewState(
    val query: String,
    val isLoading: Boolean,
    val brands: List<Brand>,
    val items: List<Product>,
    val contestType: ContestType
)
