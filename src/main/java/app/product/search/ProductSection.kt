/*
 * Fixed set of three section kinds for product search results.
 */
package app.product.search

enum class ProductSection {
    POPULAR_ITEMS, RECENTLY_VIEWED, HIGHLIGHT
}
