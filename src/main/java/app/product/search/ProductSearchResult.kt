package app.product.search

/** One page of a product search: its products and the total count of matches. */
data class ProductSearchResult(
    val products: List<Product>,
    val count: Int
)
