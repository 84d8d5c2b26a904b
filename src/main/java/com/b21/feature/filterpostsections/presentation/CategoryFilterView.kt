/*
 * Shows the category filter as a three-column grid fed by a CategoryAdapter that loads images
 * through an injected Glide RequestManager and reports events on a relay. It is built through the
 * companion factory, which asks the builder for a component, injects this view and then calls
 * setupViews. The builder takes the view, the initially selected ids and a stream of selected
 * items.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import app.filterposts.di.R
import com.jakewharton.rxrelay2.Relay
import brands2.SelectableItem
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import io.reactivex.Observable

class CategoryFilterView(context: Context) : BaseFilterPostsView(context) {
    companion object CategoryFactory {
        fun create(context: Context, componentBuilder: CategoryComponent.CategoryComponentBuilder): CategoryFilterView {
            return CategoryFilterView(context).let {
                componentBuilder.setView(it).build().inject(it)
                it.setupViews()
                it
            }
        }
    }

    @Inject
    internal lateinit var requestManager: RequestManager

    private val spanCount = 3

    /**
     * This is a dimension resource id, not a pixel value, so it has to be resolved through
     * resources before use.
     */
    private val offsetDimension = R.dimen.category_offset

    override fun getOffsetDimension(): Int {
        return offsetDimension
    }

    override fun getSpanCount(): Int {
        return spanCount
    }

    override fun createAdapter(relay: Relay<FilterPostsContract.FilterPostsEvent>): SingleSpanAdapter {
        return CategoryAdapter(requestManager, relay)
    }

    interface CategoryComponent {
        interface CategoryComponentBuilder {
            fun setView(view: FilterPostsContract): CategoryComponentBuilder
            fun setInitialSelectedItems(initialSelectedItems: List<String>): CategoryComponentBuilder
            fun setSelectedItemObservable(selectedItemObservable: Observable<SelectableItem>): CategoryComponentBuilder

            fun build(): CategoryComponent
        }


        fun inject(view: CategoryFilterView)
    }
}
