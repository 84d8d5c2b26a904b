/*
 * Actions the brand search actor handles: loading default brands, forcing a refresh, scroll-driven
 * page prefetching and query changes.
 */
package app.brands.search

sealed class BrandSearchAction {

    object LoadDefaultBrands: BrandSearchAction()

    object StartLoading: BrandSearchAction()
    data class Scroll(
        val lastVisiblePosition: Int,
        val nextPage: String?,
        val resultNumber:Int
    ) : BrandSearchAction()

    data class UpdateQuery (
        val query: String
    ) : BrandSearchAction()
}
