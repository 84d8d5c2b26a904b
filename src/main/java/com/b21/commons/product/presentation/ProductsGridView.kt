/*
 * A vertical grid of products, two columns wide. Its adapter is created on the first
 * showSimilarProducts call and reused after that, with a Glide request manager tied to this view
 * for loading images.
 */
package com.b21.commons.product.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.product.search.Product
import productlist.ProductListAdapter
import productlist.ProductListType

class ProductsGridView : RecyclerView {

    /**
     * One image request manager for each view, handed to the adapter when the adapter is created.
     */
    private val requestManager: RequestManager = Glide.with(this)

    /**
     * This is the only constructor, and it takes attributes, so the view is built by inflating
     * layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupLayoutManager(context)
    }

    private fun setupLayoutManager(context: Context) {
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        this.layoutManager = layoutManager
    }

    fun showSimilarProducts(
        similarProducts: List<Product>,
        onProductClick: (String) -> Unit,
        onWishlistClick: (String, Boolean) -> Unit,
        type: ProductListType
    ) {
        // Reuses the current adapter, which must be a ProductListAdapter or the cast throws. Once
        // an adapter exists, later calls change only the products, and the type and callbacks
        // passed then are not applied.
        val productsAdapter = adapter as ProductListAdapter?
            ?: ProductListAdapter(
                type,
                requestManager,
                onProductClick,
                onWishlistClick
            )
        productsAdapter.setProducts(similarProducts)
        if (adapter == null) {
            adapter = productsAdapter
        }
    }
}
