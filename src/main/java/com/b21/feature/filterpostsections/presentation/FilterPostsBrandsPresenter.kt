/*
 * Supplies brand choices to the shared filter-items base presenter: loadItems wraps the
 * interactor's per-gender brand stream as BrandItem lists, and onGenderSelected asks the
 * interactor to refresh brands. Selection changes are unwrapped back to Brand objects for the
 * injected observer, and search results are compared with the shown rows by id.
 */
package com.b21.feature.filterpostsections.presentation

import brand.Brand
import brands2.BrandItem
import brands2.SelectableItem
import filter.BrandFilterInteractor
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import app.profiles.Gender

class FilterPostsBrandsPresenter(
    view: FilterPostsContract,
    private val filterPostsBrandsUseCase: BrandFilterInteractor,
    genderObservable: Observable<Gender>,
    private val observer: Observer<List<Brand>>,
    initialSelectedItems: List<String>,
    searchItemObservable: Observable<SelectableItem>,
    main: Scheduler
) : FilterPostsItemsPresenter(view, genderObservable, searchItemObservable, initialSelectedItems, main) {

    override val maxSelectedItems: Int = 3

    private object BrandsItemMapper {

        /**
         * Keeps the status as is and wraps each Brand in a BrandItem; a null list stays null, so
         * (null, true) maps to (null, true), not to an empty list.
         */
        fun toBrandItems(
            response: Response<List<Brand>?, Boolean>
        ): Response<List<SelectableItem>, Boolean> {
            val (brands, status) = response
            val data = brands?.map { brand ->
                BrandItem(brand)
            }
            return Response(data, status)
        }

    }

    override fun loadItems(gender: Gender): Flowable<Response<List<SelectableItem>, Boolean>> {
        return filterPostsBrandsUseCase.filterBrands(gender)
            .map(BrandsItemMapper::toBrandItems)
    }

    override fun onGenderSelected(gender: Gender) {
        filterPostsBrandsUseCase.refreshBrands(gender=gender)
    }

    override fun onSelectedItemsChanged(items: List<SelectableItem>) {
        // The cast assumes every selected item is a BrandItem; any other SelectableItem throws
        // ClassCastException here.
        observer.onNext(
            items.map {
                (it as BrandItem).brand
            }
        )
    }

    override fun filterItems(
        items: List<FilterPostsContract.CheckableItem>,
        searchItem: SelectableItem
    ): List<FilterPostsContract.CheckableItem> {
        // A non-brand search item leaves the list unchanged; otherwise the flag tells
        // withSearchItem whether a row with the same brand id is already shown.
        if (searchItem !is BrandItem) return items
        // Every row must hold a BrandItem, or this cast throws.
        val itemIndex = items.firstOrNull { (it.item as BrandItem).brand.id == searchItem.id }
        return withSearchItem(itemIndex != null, items, searchItem)
    }

    override fun matches(item: SelectableItem, searchItem: SelectableItem): Boolean {
        // Only a BrandItem search target can match, and then only by equal id.
        return searchItem is BrandItem &&
                item.id == searchItem.id
    }

}
