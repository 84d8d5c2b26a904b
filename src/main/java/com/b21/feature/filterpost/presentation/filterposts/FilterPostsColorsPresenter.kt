/*
 * Adapts a color catalog to the shared item-filter presenter. A gender change asks the use case to
 * refresh, and `loadItems` turns each emission into `Item` wrappers with localized names, keeping
 * the status flag. Selections are unwrapped back to `CatalogColor` and pushed to `observer`.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.profiles.Gender
import com.zenrizo.clean.presentation.base.ResourcesProvider
import com.zenrizo.data.model.color.CatalogColor
import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.data.model.search.SearchItem
import feature.android.clean.domain.filter.colors.FilterPostsColorsUseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler

internal open class FilterPostsColorsPresenter(
    view: FilterPostsView,
    private val resources: ResourcesProvider,
    private val filterPostsColorsUseCase: FilterPostsColorsUseCase,
    genderObservable: Observable<Gender>,
    private val observer: Observer<List<CatalogColor>>,
    initialSelectedItems: List<String>,
    searchItemObservable: Observable<SearchItem>,
    main: Scheduler
) : FilterPostsItemsPresenter(view, genderObservable, searchItemObservable, initialSelectedItems, main) {

    /**
     * Wraps a catalog color as a search item: `value` and `id` come from the color, and `name` is
     * the already-resolved display string.
     */
    data class Item(
        val colorFilter: CatalogColor,
        override val name: String
    ) : SearchItem {

        override val value: String get() = colorFilter.value
        override val id: String get() = colorFilter.id
    }

    override fun onGenderChanged(gender: Gender) {
        filterPostsColorsUseCase.refresh(gender)
    }

    /**
     * Limits the selection to a single color.
     */
    override fun maxSelectable(): Int = 1

    /**
     * A null color list stays null rather than becoming empty, so the status flag still arrives on
     * its own, for example while loading.
     */
    override fun loadItems(gender: Gender): Flowable<DataWithFlag<List<SearchItem>?, Boolean>> {
        return filterPostsColorsUseCase.observe(gender)
            .map { (colors, status) ->
                DataWithFlag<List<SearchItem>?, Boolean>(
                    colors?.map { color ->
                        Item(
                            color,
                            resources.getString(color.nameKey)
                        )
                    },
                    status
                )
            }
    }

    override fun onSelectedItemsChanged(items: List<SearchItem>) {
        // The cast assumes every selected item was built by `loadItems`; any other `SearchItem`
        // type would throw `ClassCastException`.
        observer.onNext(items.map { (it as Item).colorFilter })
    }

    /**
     * Matches by id alone, and only against `Item` instances, so other `SearchItem` types never
     * count as the same.
     */
    override fun isSameItem(
        item: SearchItem,
        searchItem: SearchItem
    ): Boolean =
        (searchItem is Item) && item.id == searchItem.id

    /**
     * Returns the list unchanged; colors get no extra marking.
     */
    override fun markItem(
        items: List<FilterPostsView.Item>,
        searchItem: SearchItem
    ): List<FilterPostsView.Item> = items
}
