/*
 * Adapts brand filtering to the shared FilterPostsItemsPresenter by overriding its hooks.
 * loadItems turns each Brand from the use case into a BrandItem and keeps the flag, so brand data
 * arrives as FilterItem lists. A gender change refreshes the use case. Selection changes go to the
 * observer as plain Brand objects. Searched items are checked against the list by brand id, and at
 * most three brands may be selected.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.profiles.Gender
import brand.Brand
import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.domain.catalog.filterposts.BrandItem
import app.filter.model.FilterItem
import com.zenrizo.domain.catalog.usecase.brand.FilterPostsBrandsUseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler

class FilterPostsBrandsPresenter constructor(
    view: FilterPostsView,
    private val filterPostsBrandsUseCase: FilterPostsBrandsUseCase,
    genderObservable: Observable<Gender>,
    private val observer: Observer<List<Brand>>,
    initialSelectedItems: List<String>,
    searchItemObservable: Observable<FilterItem>,
    main: Scheduler
) : FilterPostsItemsPresenter(
    view,
    genderObservable,
    searchItemObservable,
    initialSelectedItems,
    main
) {

    /**
     * Fixed cap that maxSelectable returns for this presenter.
     */
    private val limit = 3

    override fun loadItems(gender: Gender): Flowable<DataWithFlag<List<FilterItem>, Boolean>> {
        // Null data stays null through ?.map and the flag passes through unchanged, so two brands
        // become two BrandItems with the same flag.
        return filterPostsBrandsUseCase.get(gender).map {
            DataWithFlag<List<FilterItem>, Boolean>(
                it.data?.map { BrandItem(it) },
                it.flag
            )
        }
    }

    override fun markItem(items: List<FilterPostsView.Item>, searchItem: FilterItem): List<FilterPostsView.Item>? {
        return if (searchItem is BrandItem) {
            // Assumes every list entry wraps a BrandItem and matches on its brand id against the
            // searched item's id.
            val existInList =
                (items.firstOrNull { (it.item as BrandItem).brand.id == searchItem.id }) != null
            withSearchItem(existInList, items, searchItem = searchItem)
        } else {
            // Search items of any other type leave the list as it is.
            items
        }
    }

    override fun onGenderChanged(gender: Gender) {
        filterPostsBrandsUseCase.refresh(gender)
    }

    override fun maxSelectable(): Int {
        return limit
    }

    override fun onSelectedItemsChanged(items: List<FilterItem>) {
        // Every selected item must be a BrandItem, since each is cast before its brand is sent on.
        observer.onNext(items.map { (it as BrandItem).brand })
    }

    override fun isSameItem(item: FilterItem, searchItem: FilterItem): Boolean {
        // Only the search item's type is checked; the listed item is matched by id alone.
        return searchItem is BrandItem && item.id == searchItem.id
    }
}
