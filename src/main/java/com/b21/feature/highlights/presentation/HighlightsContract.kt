/*
 * Defines the contract between the highlights screen view and its presenter: the view emits user
 * actions and list scroll positions as Event values on events, and the presenter draws the screen
 * by passing a full State to render.
 */
package com.b21.feature.highlights.presentation

import app.model.Page
import app.product.search.ProductSearchResult
import io.reactivex.Observable
import tagging.pelvavik.adapter.BrandItem

interface HighlightsContract {

    sealed class Event {
        object RetryBrands : Event()
        object RetryProducts : Event()
        data class ClickBrand(val brandId: String) : Event()
        data class RecyclerViewScroll(val position: Int) : Event()
        data class ClickWishList(val id: String, val isWishlistedByMe: Boolean) : Event()
        data class SelectProduct(val id: String) : Event()
        object RetryAll : Event()
        object NavigateBack : Event()
        data class BrandsRecyclerViewScroll(val position: Int) : Event()
    }

    /**
     * Brands and products each carry their own loading and error flags, so one section can fail or
     * reload while the other stays on screen.
     */
    data class State(
        val brands: List<BrandItem>,
        val loadingBrands: Boolean,
        val errorBrands: Boolean,
        val products: Page<ProductSearchResult>,
        val loadingProducts: Boolean,
        val errorProducts: Boolean,
        val noResults: Boolean
    )

    val events: Observable<Event>
    fun render(viewState: State)


}
