/*
 * Lists products similar to the one whose id arrives in the intent, in a two-column grid.
 * `onCreate` builds the injection component with this activity as view and the product id, then
 * inflates the layout and registers the presenter as a lifecycle observer. The presenter reports
 * back through `showImages`, `showEmptyState` and `onRetry`. Each of these uses `showOnly` so that
 * exactly one of the progress, retry, content or empty views is shown. Swipe-to-refresh and the
 * retry view both ask the presenter to reload.
 */
package com.zenrizo.clean.presentation.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenrizo.R
import app.base2.BaseComponentActivity
import bindings.bindView
import bindings.bindViews
import app.products.filters.ProductListAdapter
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import productimages.ProductImagesView
import app.product.search.Product
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class SimilarProductsActivity : BaseComponentActivity(), ProductImagesView, ProductListAdapter.ProductListener {

    /**
     * Built with the view and the product id, and fills `presenter` and `requestManager` on
     * `inject`.
     */
    interface SimilarProductsComponent {

        fun inject(activity: SimilarProductsActivity)

        interface Builder {
            fun withView(view: ProductImagesView): Builder

            fun withProductId(productId: String): Builder

            fun build(): SimilarProductsComponent
        }
    }

    private val toolbar: Toolbar by bindView<Toolbar>(R.id.toolbar)

    /**
     * The group that `showOnly` switches between, so that one view is visible at a time.
     */
    private val views: List<View> by bindViews<View>(
        R.id.progressWheel,
        R.id.retryView,
        R.id.refreshLayout,
        R.id.noSimilarProducts
    )

    private val progressWheel: ContentLoadingProgressBar by bindView<ContentLoadingProgressBar>(R.id.progressWheel)

    private val retryView: View by bindView<View>(R.id.retryView)

    private val refreshLayout: SwipeRefreshLayout by bindView<SwipeRefreshLayout>(R.id.refreshLayout)

    private val similarProducts: RecyclerView by bindView<RecyclerView>(R.id.similarProducts)

    private val noSimilarProducts: TextView by bindView<TextView>(R.id.noSimilarProducts)

    lateinit var presenter: SimilarProductsPresenter

    lateinit var requestManager: RequestManager

    // Maps every scroll event of the grid to a visible item position.
    override fun observeCurrentPage(): Observable<Int> {
        // The cast assumes the `GridLayoutManager` set in `onCreate`.
        return similarProducts.scrollEvents().map {
            (similarProducts.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        }
    }

    override fun onProductViewed(productId: String) {}

    override fun onProductClick(product: Product, position: Int) {
        presenter.openProduct(product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product id extra is required; a missing one throws here.
        val authorId = intent.getStringExtra(EXTRA_PRODUCT_ID)!!

        // Injection must happen before `presenter` is used below, since it is `lateinit`.
        activityUtils.similarProductsComponentBuilder()
                .withProductId(authorId)
                .withView(this)
                .build()
                .inject(this)
        setContentView(R.layout.activitySimilarProducts)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setTitle(R.string.similarProductsTitle)

        similarProducts.addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.productSpacing)))
        // Two columns. The adapter's span size lets some items take both columns.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is looked up on each call, because it is attached only on the first
                // `showImages`.
                val adapter = similarProducts.adapter as ProductListAdapter
                return adapter.getSpanSize(position)
            }
        }
        similarProducts.layoutManager = layoutManager
        refreshLayout.setOnRefreshListener { presenter.reloadSimilarProducts() }
        retryView.setOnClickListener { presenter.reloadSimilarProducts() }

        // Registered last, once injection and all listeners are in place.
        lifecycle.addObserver(presenter)
    }

    override fun showEmptyState() {
        views.showOnly(noSimilarProducts)
    }

    override fun showImages(products: List<Product>, endReached: Boolean) {
        // Stops the swipe spinner in case this result came from a pull-to-refresh.
        refreshLayout.isRefreshing = false
        views.showOnly(refreshLayout)

        // The first call creates the adapter, and later calls reuse it and only replace its
        // products.
        val adapter = similarProducts.adapter as? ProductListAdapter ?: ProductListAdapter(requestManager, this)

        adapter.setProducts(products, endReached, null)

        // Attaching only once keeps the existing adapter and its scroll position on reload.
        if (similarProducts.adapter == null) {
            similarProducts.adapter = adapter
        }
    }

    override fun onRetry() {
        views.showOnly(retryView)
    }

    companion object SimilarProductsIntentFactory {

        private const val EXTRA_PRODUCT_ID = "extra_product_id"

        /**
         * The only extra put in is the product id that `onCreate` reads.
         */
        fun newIntent(context: Context, productId: String): Intent {
            val intent = Intent(context, SimilarProductsActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            return intent
        }

    }

}
