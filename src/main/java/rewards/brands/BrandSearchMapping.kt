/*
 * Turns a BrandsState into the BrandsViewModel that the brand screen renders, grouping search
 * results under first-letter headers.
 */
package rewards.brands

import app.brands.search.BrandsState
import app.brands.search.BrandsViewModel
import brand.Brand
import brands2.BrandItem

fun mapToViewModel(state: BrandsState): BrandsViewModel {
    return mapState(state)
}

/**
 * Inserts a header before the first brand and wherever a brand's first letter differs, ignoring
 * case, from the brand just before it, so each name must be non-empty. Input is not sorted here:
 * apple, Avon, bose, Asus yields A, apple, Avon, B, bose, A, Asus.
 */
private fun buildItems(data: List<Brand>) : List<BrandSearchItem> {
    val itemList = mutableListOf<BrandSearchItem>()
    if (data.isNotEmpty()) {
        var tmpBrand = data[0]
        data.forEachIndexed { index, brand ->
            if (index == 0) {
                itemList.add(BrandSearchItem.Header(brand.name[0].uppercaseChar().toString()))
                itemList.add(BrandSearchItem.Brand(brand.name, brand.commissionRange))
            } else {
                if (brand.name[0].lowercaseChar() != tmpBrand.name[0].lowercaseChar()){
                    itemList.add(BrandSearchItem.Header(brand.name[0].uppercaseChar().toString()))
                }
                itemList.add(BrandSearchItem.Brand(brand.name, brand.commissionRange))
                tmpBrand = brand
            }
        }
    }
    return itemList
}

private fun mapState(state: BrandsState): BrandsViewModel {
    return when(state) {
        is BrandsState.Data -> {
            // More results exist exactly when the page has a next reference.
            BrandsViewModel.Data(buildItems(state.resultsPage.data), state.resultsPage.next != null)
        }
        is BrandsState.DefaultBrandsState.Data -> {
            BrandsViewModel.ShowDefaultBrands.Data(state.defaultBrands.map { BrandItem(it) })
        }
        BrandsState.DefaultBrandsState.DefaultLoading -> {
            BrandsViewModel.ShowDefaultBrands.ShowDefaultLoading
        }
        BrandsState.ErrorState -> {
            BrandsViewModel.ShowError
        }
        // The loading state maps to the empty view model, not to a loading one.
        BrandsState.LoadingState -> {
            BrandsViewModel.ShowEmpty
        }
    }
}
