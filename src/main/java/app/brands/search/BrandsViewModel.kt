/*
 * Render models for the brand search view: search result items with a more-items flag, default
 * brand items or their loading, an error, and empty.
 */
package app.brands.search

import brands2.BrandItem
import rewards.brands.BrandSearchItem

sealed class BrandsViewModel {

    data class Data(val results: List<BrandSearchItem>, val hasMoreItems: Boolean) : BrandsViewModel()

    sealed class ShowDefaultBrands: BrandsViewModel(){

        data class Data(val defaultBrands: List<BrandItem>): ShowDefaultBrands()

        object ShowDefaultLoading: ShowDefaultBrands()

    }

    object ShowError : BrandsViewModel()
    object ShowEmpty : BrandsViewModel()
}
