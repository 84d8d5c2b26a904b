package formatting

import app.product.search.ProductSection

/**
 * Maps each product section to a fixed name. The exhaustive when stops compilation if a new
 * section is left unmapped.
 */
public fun ProductSection.toTypeName(): String {
    return when (this) {
        ProductSection.POPULAR_ITEMS -> "popular_items_catalogue"
        ProductSection.RECENTLY_VIEWED -> "recently_viewed"
        ProductSection.HIGHLIGHT -> "collection"
    }
}
