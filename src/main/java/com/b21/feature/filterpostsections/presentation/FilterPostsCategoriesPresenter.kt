/*
 * Supplies category choices to the shared filter-items base presenter, following the same path as
 * the brand presenter: the interactor's per-gender category stream becomes CategoryItem lists, and
 * a selected gender triggers a category refresh. Selected items are unwrapped to Category objects
 * for the injected observer, and search targets are checked against the rows by id.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.CategoryItem
import brands2.SelectableItem
import category.Category
import filter.CategoryFilterInteractor
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import app.profiles.Gender

class FilterPostsCategoriesPresenter(
    view: FilterPostsContract,
    private val filterPostsCategoriesUseCase: CategoryFilterInteractor,
    genderObservable: Observable<Gender>,
    private val observer: Observer<List<Category>>,
    initialSelectedItems: List<String>,
    searchItemObservable: Observable<SelectableItem>,
    main: Scheduler
) : FilterPostsItemsPresenter(view, genderObservable, searchItemObservable, initialSelectedItems, main) {

    override val maxSelectedItems: Int = 3

    private object CategoriesItemMapper {

        /**
         * Wraps each Category in a CategoryItem and passes the status through; a null category
         * list stays null instead of becoming empty.
         */
        fun toCategoryItems(
            response: Response<List<Category>?,Boolean>
        ): Response<List<SelectableItem>,Boolean> {
            val (categories, status) = response
            val data = categories?.map { category ->
                CategoryItem(category)
            }
            return Response(data,status)
        }

    }

    override fun loadItems(gender: Gender): Flowable<Response<List<SelectableItem>, Boolean>> {
        return filterPostsCategoriesUseCase.filterCategories(gender)
            .map(CategoriesItemMapper::toCategoryItems)
    }

    override fun onGenderSelected(gender: Gender) {
        filterPostsCategoriesUseCase.refreshCategories(gender=gender)
    }

    override fun onSelectedItemsChanged(items: List<SelectableItem>) {

        // Each selected item must be a CategoryItem, or the cast throws ClassCastException.
        observer.onNext(
            items.map {
                (it as CategoryItem).category
            }
        )

    }

    override fun filterItems(
        items: List<FilterPostsContract.CheckableItem>,
        searchItem: SelectableItem
    ): List<FilterPostsContract.CheckableItem> {
        // Search items of another type are ignored and the rows come back unchanged.
        if (searchItem !is CategoryItem) return items
        // The rows are compared through their SelectableItem id, so none is cast here; the flag
        // passed on is true when the search target is already present.
        val itemIndex = items.firstOrNull { it.item.id == searchItem.id }
        return withSearchItem(itemIndex != null, items, searchItem)
    }

    override fun matches(item: SelectableItem, searchItem: SelectableItem): Boolean {
        // True only for a CategoryItem search target whose id equals the item's id.
        return searchItem is CategoryItem &&
                item.id == searchItem.id
    }

}
