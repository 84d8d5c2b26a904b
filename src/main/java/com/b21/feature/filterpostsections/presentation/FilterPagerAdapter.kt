/*
 * Supplies the three pages of the filter pager: categories with gender, then brands, then price.
 * Each page view is built through the shared FiltersPostComponent and seeded from the optional
 * FilterRequest. The category and brand pages both get the same selectedSearchObservable, so a
 * picked search item can reach either page. getPageTitle and createPage use the same position
 * order, and setViewTag tags each page with a string derived from its position.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.filter.model.FilterRequest
import app.filterposts.di.R
import brands2.SelectableItem
import com.b21.feature.genderfilter.GenderFilterLayout
import io.reactivex.Observable
import pager.BaseViewPagerAdapter

internal class FilterPagerAdapter(
        private val resources: Resources,
        private val filterRequest: FilterRequest?,
        private val component: FiltersPostActivity.FiltersPostComponent,
        private val selectedSearchObservable: Observable<SelectableItem>
) : BaseViewPagerAdapter<View>() {

    /**
     * The brand page starts with the ids of the request's brands, or with none when the request or
     * its brand list is null.
     */
    private fun createBrandsView(container: ViewGroup): BrandFilterView {
        return BrandFilterView.create(container.context, component.brandBuilder()
                .setInitialSelectedItems(filterRequest?.brands?.map { it.id } ?: emptyList())
                .setSelectedItemObservable(selectedSearchObservable)
        )
    }

    /**
     * Min and max come straight from the request, and both are null when there is no request.
     */
    private fun createPriceView(container: ViewGroup): PriceFilterView {
        return PriceFilterView.create(container.context, component.priceBuilder()
                .initialSelectedRange(PriceRange(filterRequest?.minPrice, filterRequest?.maxPrice))
        )
    }

    /**
     * Builds the first page: a vertical LinearLayout inside a NestedScrollView, with the gender
     * filter above the category filter. Fixed ids are given to both children and to the container.
     */
    private fun createFiltersView(context: Context, initialSelectedItems: List<String>): View {
        return NestedScrollView(context).also { scrollView ->
            LinearLayout(context).also { layout ->
                layout.orientation = LinearLayout.VERTICAL
                GenderFilterLayout.create(context,
                        component.genderBuilder(), true
                ).also {
                    it.id = R.id.gender_filter
                    layout.addView(it)
                }
                CategoryFilterView.create(context, component.categoryBuilder()
                        .setInitialSelectedItems(initialSelectedItems)
                        .setSelectedItemObservable(selectedSearchObservable))
                        .also {
                            it.id = R.id.category_filter
                            layout.addView(it)
                        }

                layout.id = R.id.filters_container
                scrollView.addView(layout)
            }
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> {
                resources.getString(R.string.filters_discover_categories_title)
            }
            1 -> {
                resources.getString(R.string.filters_discover_brands_title)
            }
            2 -> {
                resources.getString(R.string.filters_discover_price_title)
            }
            else -> {
                throw IllegalArgumentException("wtf?")
            }
        }
    }

    override fun setViewTag(view: View, i: Int) {
        view.tag = tagForPosition(i)
    }

    fun tagForPosition(position: Int): String {
        // Example: position 1 gives the class's canonical name followed by ".position: 1".
        return FilterPagerAdapter::class.java.canonicalName!! + ".position: $position"
    }

    /**
     * Position 0 seeds the category filter with the request's category ids, which are empty when
     * absent; positions past 2 throw, in line with getCount of 3.
     */
    override fun createPage(container: ViewGroup, position: Int): View {
        return when (position) {
            0 -> {
                val categoryIds = filterRequest?.categories?.map { it.id } ?: emptyList()
                createFiltersView(container.context, categoryIds)
            }
            1 -> {
                createBrandsView(container)
            }
            2 -> {
                createPriceView(container)
            }
            else -> {
                throw IllegalArgumentException("wtf?")
            }
        }
    }
}
