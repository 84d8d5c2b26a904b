/*
 * Shows a two-column grid of editorial products and turns user actions into ProductsIntent values.
 * Key.createView builds the view, injects it through the Component subcomponent, sets title and
 * description, and only then calls bindViews, which reads both. Product, wishlist, retry and
 * pull-to-refresh events go into eventsRelay, and cyvoRa merges that relay with
 * last-visible-position scroll intents. render takes each FeedState and switches between the
 * product list, empty view, retry and progress, always alongside topBar.
 */
package com.b21.feature.discover.editorial.feature.products

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import com.zenrizo.clean.presentation.hashtags.TopBarView
import com.bumptech.glide.RequestManager
import dagger.Subcomponent
import com.zenrizo.R
import app.discover.di.getDiscoverComponent
import app.editorial.EditorialView
import app.ui.factory.UuidViewFactory
import app.feed.FeedState
import app.feed.findLinkMatch
import app.feed.styleBracketLinks
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.model.Page
import lifecycle.LifecycleView
import app.product.search.Product
import productlist.ProductListAdapter
import productlist.ProductListType
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly

class EditorialProductsView(context: Context) : LifecycleView<EditorialProductsPresenter>(context),
    EditorialView {

    @Inject override lateinit var presenter: EditorialProductsPresenter

    @Inject lateinit var activity: Activity
    @Inject internal lateinit var displaySize: Point
    /**
     * Glide request manager handed to the product adapter when it is first created.
     */
    @Inject internal lateinit var requestManager: RequestManager
    /**
     * Assigned by Key.createView before bindViews reads them; reading either before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var description: String

    /**
     * Receiver of every showOnly call, so each render state picks which of these views stay shown.
     */
    private val views by bindViews<View>(R.id.progress, R.id.retry, R.id.rvProducts, R.id.emptyView, R.id.topBar)
    private val topBar by bindView<TopBarView>(R.id.topBar)
    private val progress by bindView<View>(R.id.progress)
    private val retry by bindView<View>(R.id.retry)
    private val rvProducts by bindView<RecyclerView>(R.id.rvProducts)
    private val emptyView by bindView<View>(R.id.emptyView)
    private val refreshLayout by bindView<SwipeRefreshLayout>(R.id.refreshLayout)

    /**
     * A PublishRelay keeps no past values, so intents accepted before anyone subscribes to cyvoRa
     * are lost.
     */
    private val eventsRelay: Relay<ProductsIntent> = PublishRelay.create()

    /**
     * Each read builds a fresh scroll stream; the cast to LinearLayoutManager holds because
     * setupProductsList installs a GridLayoutManager, which extends it.
     */
    override val cyvoRa: Observable<ProductsIntent> get() {
        val scrollIntents = rvProducts.scrollEvents()
            .map { (it.view.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition() }
            .distinctUntilChanged()
            .map { ProductsIntent.Scroll(it) }
        return Observable.merge(eventsRelay, scrollIntents)
    }

    override fun render(state: FeedState) {
        // The pull-to-refresh spinner is cleared for every incoming state, loading included.
        refreshLayout.isRefreshing = false
        if (state is FeedState.PostData) throw IllegalStateException("Cannot render posts on products screen")
        when (state) {
            is FeedState.ProductData -> showProducts(state.page)
            is FeedState.IdleState -> showRetry()
            is FeedState.LoadingState -> showProgress()
            is FeedState.PostData -> Unit
        }
    }

    private fun showProducts(page: Page<List<Product>>) {
        val products = page.data
        when {
            products.isEmpty() -> {
                views.showOnly(emptyView, topBar)
                topBar.setExpanded(false, false)
            }
            else -> {
                views.showOnly(rvProducts, topBar)
                // Reuses the adapter already attached so each new page updates the same list; only
                // the first non-empty render creates one, wiring clicks to SelectProduct and
                // ClickWishList intents.
                val adapter = rvProducts.adapter as? ProductListAdapter ?: ProductListAdapter(
                    type = ProductListType.DISCOUNTS,
                    requestManager = this.requestManager,
                    onProductClick = { productId -> eventsRelay.accept(ProductsIntent.SelectProduct(productId)) },
                    onWishlistClick = { id, wishlistedByMe -> eventsRelay.accept(ProductsIntent.ClickWishList(id, wishlistedByMe)) })

                adapter.setProducts(products)

                // Attaches the adapter only once, so later renders keep the same instance.
                if (rvProducts.adapter == null) rvProducts.adapter = adapter
            }
        }
    }

    private fun showProgress() {
        views.showOnly(progress, topBar)
    }

    private fun showRetry() {
        views.showOnly(retry, topBar)
        topBar.setExpanded(false, false)
    }

    private fun onRetryClick(view: View) {
        eventsRelay.accept(ProductsIntent.RefreshIntent)
    }

    private fun onRefreshRequested() {
        eventsRelay.accept(ProductsIntent.RefreshIntent)
    }

    private fun setupProductsList() {
        // Two products per row.
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2)
        layoutManager.initialPrefetchItemCount = 1
        rvProducts.layoutManager = layoutManager
        rvProducts.addItemDecoration(SpacingDecoration(context, R.dimen.products_grid_spacing))
    }

    /**
     * When findLinkMatch finds a link, the description is styled with styleBracketLinks and the
     * first entry of the match's groupValues becomes the top bar's long-click value; otherwise the
     * raw text is shown.
     */
    private fun renderDescription(description: String) {
        val linkMatch = description.findLinkMatch()
        if (linkMatch != null) {
            val textWithLinks = description.styleBracketLinks(context, linkMatch)
            topBar.description = textWithLinks
            topBar.setLongClickListener(linkMatch.groupValues.first())
        } else {
            topBar.description = description
        }
    }


    /**
     * Needs injection done and title and description set first; inflation attaches the layout to
     * this view so the bound views resolve only after it.
     */
    fun bindViews() {
        LayoutInflater.from(context).inflate(R.layout.editorial_products, this, true)

        topBar.setNavigationOnClickListener { activity.onBackPressed() }
        topBar.title = title
        renderDescription(description)
        setupProductsList()

        retry.setOnClickListener(this::onRetryClick)
        refreshLayout.setOnRefreshListener(this::onRefreshRequested)
    }

    @Subcomponent
    interface Component {

        fun inject(view: EditorialProductsView)

        @Subcomponent.Builder
        interface Builder {

            fun withTitle(title: String): EditorialProductsView.Component.Builder

            fun build(): EditorialProductsView.Component

            fun withId(id: String): EditorialProductsView.Component.Builder

            fun withActivity(activity: BaseActivity): EditorialProductsView.Component.Builder
            fun withView(view: EditorialView): EditorialProductsView.Component.Builder

        }
    }

    /**
     * Parcelable key carrying title, description and id; the subcomponent builder receives title
     * and id, while the view receives title and description directly.
     */
    @Parcelize
    data class Key(
        private val title: String,
        private val description: String,
        private val id: String
    ) : UuidViewFactory<EditorialProductsView>() {

        override fun createView(
            activity: Activity,
            parent: ViewGroup
        ): EditorialProductsView {
            val view = EditorialProductsView(activity)
            // Injection runs before bindViews so activity, presenter and requestManager are set
            // when bindViews and later renders use them.
            activity.getDiscoverComponent().productsComponent()
                .withActivity(activity as BaseActivity)
                .withView(view)
                .withTitle(title)
                .withId(id)
                .build().inject(view)

            view.title = title
            view.description = description

            view.bindViews()
            return view
        }
    }
}
