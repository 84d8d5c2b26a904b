/*
 * Shows recent products as an image row through the SimilarProductsView base and routes taps and
 * "see all" through a TaggingRouter.
 */
package com.zenrizo.clean.presentation.tagging

import android.content.Context
import android.util.AttributeSet
import app.R
import app.product.search.Product
import app.feed.products.ProductImageViewModel
import app.feed.products.SimilarProductsView
import tagging.presentation.TaggingRouter
import app.profiles.ContestType

class RecentItemsView(context: Context, attrs: AttributeSet) : SimilarProductsView(context, attrs) {
    /**
     * Must be set before any tap or see-all callback runs, otherwise reading it throws.
     */
    lateinit var controller: TaggingRouter

    fun bindRecentItems(recentItems: List<Product>, userStatus: ContestType) {
        // 300: requested image width
        val viewModels = recentItems.map { ProductImageViewModel(it.id, it.images.firstOrNull()?.findClosest(300)?.url.orEmpty(), it.brand.commissionRange != null) }

        bindProducts(viewModels, { selectedProductId ->
            controller.routeToMyItems(recentItems.first { it.id == selectedProductId })
        }, userStatus)
    }

    fun showSeeAll() {
        setTitleText(R.string.tagging_recent_items_title)
        setOnSeeAllClick { controller.routeBack() }
    }
}
