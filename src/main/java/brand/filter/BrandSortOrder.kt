/*
 * Order in which brand search results can be sorted.
 */
package brand.filter

enum class BrandSortOrder {
    COMMISSION, NAME
}
