/*
 * Adapts category filtering to the shared FilterPostsItemsPresenter through its overridden hooks.
 * loadItems wraps each CatalogCategory from the use case in a CategoryItem and keeps the flag,
 * giving FilterItem lists. A gender change refreshes the use case for that gender. Selection
 * changes reach the observer as unwrapped categories. Searched categories are matched against
 * listed items by id, and the selection is capped at three.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.profiles.Gender
import com.zenrizo.domain.catalog.category.CatalogCategory
import com.zenrizo.domain.catalog.category.FilterPostsCategoriesUseCase
import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.domain.catalog.filterposts.CategoryItem
import app.filter.model.FilterItem
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler

class FilterPostsCategoriesPresenter constructor(
    view: FilterPostsView,
    private val filterPostsCategoriesUseCase: FilterPostsCategoriesUseCase,
    genderObservable: Observable<Gender>,
    private val observer: Observer<List<CatalogCategory>>,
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
     * Fixed cap returned by maxSelectable.
     */
    private val limit = 3

    override fun loadItems(gender: Gender): Flowable<DataWithFlag<List<FilterItem>, Boolean>> {
        return filterPostsCategoriesUseCase.get(gender).map {
            // Type arguments are inferred here; a null data list stays null and the flag is copied
            // as is.
            DataWithFlag(
                it.data?.map { CategoryItem(it) },
                it.flag
            )
        }
    }

    override fun markItem(items: List<FilterPostsView.Item>, searchItem: FilterItem): List<FilterPostsView.Item>? {
        return if (searchItem is CategoryItem) {
            // Compares ids on the generic FilterItem without casting, so any listed item type can
            // match the searched category.
            val existInList = items
                .firstOrNull { it.item.id == searchItem.id } != null
            withSearchItem(existInList, items, searchItem = searchItem)
        } else {
            // Non-category search items return the list unchanged.
            items
        }
    }

    override fun onGenderChanged(gender: Gender) {
        filterPostsCategoriesUseCase.refresh(gender)
    }

    override fun maxSelectable(): Int {
        return limit
    }

    override fun onSelectedItemsChanged(items: List<FilterItem>) {
        // Each selected item is cast to CategoryItem, so the selection must contain only
        // categories.
        observer.onNext(items.map { (it as CategoryItem).category })
    }

    override fun isSameItem(item: FilterItem, searchItem: FilterItem): Boolean {
        // Matches when the search item is a category and both ids are equal.
        return searchItem is CategoryItem && item.id == searchItem.id
    }
}
