/*
 * Shows the brand filter as a three-column grid, backed by a BrandListAdapter that loads images
 * through an injected Glide RequestManager and reports events on a relay. Instances come from the
 * companion factory, which builds a component, injects this view and then sets up its views. The
 * nested component interfaces describe what the builder takes: the view, the initially selected
 * ids and a stream of selected items.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import app.filterposts.di.R
import com.jakewharton.rxrelay2.Relay
import brands2.SelectableItem
import com.bumptech.glide.RequestManager
import com.b21.feature.filterpostsections.presentation.Adapter
import javax.inject.Inject
import io.reactivex.Observable

class BrandFilterView(context: Context) : BaseFilterPostsView(context) {

    companion object BrandFactory {
        /**
         * Injection must run before setupViews so the lateinit requestManager is set; reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        fun create(context: Context, componentBuilder: BrandComponent.BrandComponentBuilder): BrandFilterView {
            return BrandFilterView(context).let {
                componentBuilder.setView(it).build().inject(it)
                it.setupViews()
                it
            }
        }
    }

    @Inject
    internal lateinit var requestManager: RequestManager

    private val spanCount = 3
    private val offsetDimension = R.dimen.brand_offset

    override fun createAdapter(relay: Relay<FilterPostsContract.FilterPostsEvent>): Adapter<*> {
        return BrandListAdapter(requestManager, relay)
    }

    override fun getOffsetDimension(): Int {
        return offsetDimension
    }

    override fun getSpanCount(): Int {
        return spanCount
    }


    interface BrandComponent {
        interface BrandComponentBuilder {
            fun setView(view: FilterPostsContract): BrandComponentBuilder
            fun setInitialSelectedItems(initialSelectedItems: List<String>): BrandComponentBuilder
            fun setSelectedItemObservable(selectedItemObservable: Observable<SelectableItem>): BrandComponentBuilder

            fun build(): BrandComponent
        }

        fun inject(view: BrandFilterView)
    }

}
