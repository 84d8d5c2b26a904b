/*
 * Renders the highlights screen, a horizontal brand strip above a product grid, from presenter
 * state and reports user actions back. Click callbacks push events into a publish relay, and
 * events merges that relay with the last visible positions of both lists. Each nested factory
 * creates the view, builds a Dagger subcomponent with the view, activity and a fixed DISCOUNTS or
 * NEW_INS type, injects it, then calls setUp. setUp inflates the layout, wires the buttons and
 * gives the brand list its layout manager, so bound views exist only after that call.
 */
package com.b21.feature.highlights.presentation

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lifecycle.PresenterView
import app.ui.factory.ViewFactory
import base.BaseActivity
import bindings.bindView
import com.b21.commons.product.presentation.ProductsGridView
import app.highlights3.HighlightsComponentProvider
import com.b21.feature.highlights.R
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Subcomponent
import productlist.ProductListType
import tagging.pelvavik.adapter.BrandItem
import tagging.pelvavik.adapter.BrandListAdapter
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class HighlightsView(context: Context) : PresenterView<HighlightsPresenter>(context), HighlightsContract {

    override lateinit var presenter: HighlightsPresenter

    /**
     * Read by setUp for the toolbar title and passed to the product grid on every render; being
     * lateinit, reading it before assignment throws.
     */
    lateinit var highlightsType: ProductListType

    /**
     * Used only when renderBrands first creates the brand adapter, so it must be set before the
     * first render with a non-empty brand list.
     */
    internal lateinit var requestManager: RequestManager

    /**
     * Each call redraws every section from the whole state; apart from the brand adapter, nothing
     * is kept between calls.
     */
    override fun render(viewState: HighlightsContract.State) {

        renderRetry(viewState)
        renderLoading(viewState)
        renderBrands(viewState.brands)
        renderProducts(viewState)

    }

    override val events: io.reactivex.Observable<HighlightsContract.Event>
        get() {

            // Each scroll is reduced to the last visible product position, and
            // distinctUntilChanged drops repeats, so positions 5, 5, 6 arrive as 5, 6.
            val scrollEvents = productsGridView.scrollEvents()
                .map {
                    HighlightsContract.Event.RecyclerViewScroll(
                        (productsGridView.layoutManager as GridLayoutManager)
                            .findLastVisibleItemPosition()
                    )
                }.distinctUntilChanged()

            // The cast depends on the LinearLayoutManager set in setUp; before setUp the layout
            // manager is null and the cast fails.
            val brandsScrollEvents = brandsFilter.scrollEvents()
                .map {
                    HighlightsContract.Event.BrandsRecyclerViewScroll(
                        (brandsFilter.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()
                    )
                }.distinctUntilChanged()

            // A new pair of scroll streams is built on each access of this getter, and relay
            // events reach only the subscribers present when they are emitted.
            return io.reactivex.Observable.merge(
                eventRelay,
                scrollEvents,
                brandsScrollEvents
            )

        }


    /**
     * Each lookup resolves against the layout that setUp inflates, so none of these views can be
     * touched before setUp.
     */
    private val loadingProducts by bindView<ContentLoadingProgressBar>(R.id.loadingProducts)
    private val loadingBrands by bindView<ContentLoadingProgressBar>(R.id.loadingBrands)
    private val retryBrands by bindView<Button>(R.id.retryBrands)
    private val retryProducts by bindView<Button>(R.id.retryProducts)
    private val retryAll by bindView<Button>(R.id.retryAll)
    private val productsGridView by bindView<ProductsGridView>(R.id.productsGridView)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val brandsFilter by bindView<RecyclerView>(R.id.brandsFilter)
    private val noResults by bindView<TextView>(R.id.noResults)
    /**
     * All click and navigation callbacks push into this relay; it has no buffer and never
     * completes or errors.
     */
    private val eventRelay: com.jakewharton.rxrelay2.Relay<HighlightsContract.Event> = com.jakewharton.rxrelay2.PublishRelay.create()


    /**
     * At most one retry button shows: both errors give retryAll, only a brand error gives
     * retryBrands, only a product error gives retryProducts, and no errors hide all three.
     */
    private fun renderRetry(state: HighlightsContract.State) {

        retryAll.visibility =
            if (state.errorBrands && state.errorProducts) View.VISIBLE else View.GONE

        retryBrands.visibility =
            if (state.errorBrands && !state.errorProducts) View.VISIBLE else View.GONE

        retryProducts.visibility =
            if (!state.errorBrands && state.errorProducts) View.VISIBLE else View.GONE

    }

    private fun renderLoading(state: HighlightsContract.State) {

        loadingBrands.visibility = if (state.loadingBrands) View.VISIBLE else View.GONE

        loadingProducts.visibility = if (state.loadingProducts) View.VISIBLE else View.GONE

    }

    private fun renderBrands(brands: List<BrandItem>) {

        // An empty list leaves the strip's visibility and its current contents unchanged.
        if (brands.isNotEmpty()) {

            brandsFilter.visibility = View.VISIBLE

            // The existing adapter is reused if one is attached; otherwise a new one is built
            // whose brand clicks emit ClickBrand with the brand's id.
            val adapter =
                brandsFilter.adapter as BrandListAdapter? ?: BrandListAdapter(requestManager) {
                    eventRelay.accept(HighlightsContract.Event.ClickBrand(it.brand.id))
                }

            adapter.setBrands(brands)

            // The adapter is attached only on the first non-empty render; later renders only
            // refresh its brands.
            if (brandsFilter.adapter == null) {
                brandsFilter.adapter = adapter
            }
        }
    }

    private fun renderProducts(state: HighlightsContract.State) {

        if (state.noResults) {

            // The first selected brand gives a message with that brand's name; with no selected
            // brand, the generic message is used.
            noResults.text = state.brands.find { it.selected }
                ?.let {
                    resources.getString(R.string.noResultsForBrand, it.brand.name)
                } ?: resources.getString(R.string.noResults)

            noResults.visibility = View.VISIBLE
        } else {
            noResults.visibility = View.GONE
        }

        // Products are handed to the grid even when noResults is set, with callbacks that turn a
        // selection into SelectProduct and a wishlist tap into ClickWishList.
        productsGridView.showSimilarProducts(
            state.products.data.products, {

                eventRelay.accept(HighlightsContract.Event.SelectProduct(it))

            }, { id, wishlisted ->

                eventRelay.accept(HighlightsContract.Event.ClickWishList(id, wishlisted))

            }, highlightsType
        )
    }

    /**
     * The builder binds the view, the activity and the list type into the graph, then build
     * creates the subcomponent that injects this view.
     */
    @Subcomponent
    interface DiscountsComponent {

        fun inject(view: HighlightsView)

        @Subcomponent.Builder
        interface Builder {

            @BindsInstance
            fun view(view: HighlightsContract): Builder

            @BindsInstance
            fun activity(activity: BaseActivity): Builder

            @BindsInstance
            fun type(type: ProductListType): Builder

            fun build(): DiscountsComponent
        }

    }

    /**
     * Same shape as DiscountsComponent; NewInsViewFactory gets its builder from
     * getHighlightsPresenterComponent.
     */
    @Subcomponent
    interface NewInsComponent {

        fun inject(view: HighlightsView)

        @Subcomponent.Builder
        interface Builder {

            @BindsInstance
            fun view(view: HighlightsContract): Builder

            @BindsInstance
            fun activity(activity: BaseActivity): Builder

            @BindsInstance
            fun type(type: ProductListType): Builder

            fun build(): NewInsComponent
        }

    }

    fun setUp() {
        // Attaches the inflated layout to this view, which is what makes the bindView lookups
        // work.
        LayoutInflater.from(context).inflate(R.layout.highlights, this, true)

        toolbar.setNavigationOnClickListener {
            eventRelay.accept(HighlightsContract.Event.NavigateBack)
        }

        // This when is used as an expression over the enum, so adding a ProductListType constant
        // stops it compiling until a title is given.
        toolbar.title = when (highlightsType) {
            ProductListType.NEW_INS -> context.getString(R.string.newIns)
            ProductListType.DISCOUNTS -> context.getString(R.string.discounts)
        }

        retryAll.setOnClickListener {
            eventRelay.accept(HighlightsContract.Event.RetryAll)
        }
        retryBrands.setOnClickListener {
            eventRelay.accept(HighlightsContract.Event.RetryBrands)
        }

        retryProducts.setOnClickListener {
            eventRelay.accept(HighlightsContract.Event.RetryProducts)
        }

        // Must run before events is subscribed, since the brand scroll mapping casts this layout
        // manager.
        brandsFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    }

    class DiscountsViewFactory : ViewFactory<HighlightsView> {

        /**
         * Throws ClassCastException unless the application context implements
         * HighlightsComponentProvider and the activity is a BaseActivity.
         */
        override fun createView(activity: Activity, parent: ViewGroup): HighlightsView {

            val view = HighlightsView(activity)

            (activity.applicationContext as HighlightsComponentProvider).highlightsComponent.getHighlightsComponent()
                .view(view).activity(
                activity as BaseActivity
            ).type(ProductListType.DISCOUNTS).build().inject(view)

            // Runs after inject, because setUp reads highlightsType.
            view.setUp()

            return view

        }

        override fun describeContents() = 0

        /**
         * Writes one int that createFromParcel reads and discards, so reads and writes stay
         * aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DiscountsViewFactory> =
                object : Parcelable.Creator<DiscountsViewFactory> {
                    // The factory holds no fields, so a fresh instance is an exact copy.
                    override fun createFromParcel(source: Parcel): DiscountsViewFactory {
                        source.readInt()
                        return DiscountsViewFactory()
                    }

                    override fun newArray(size: Int): Array<DiscountsViewFactory?> =
                        arrayOfNulls(size)
                }
        }

    }

    class NewInsViewFactory : ViewFactory<HighlightsView> {

        /**
         * Same order as DiscountsViewFactory: inject first, then setUp, with the type fixed to
         * NEW_INS.
         */
        override fun createView(activity: Activity, parent: ViewGroup): HighlightsView {

            val view = HighlightsView(activity)

            (activity.applicationContext as HighlightsComponentProvider).highlightsComponent.getHighlightsPresenterComponent()
                .view(view).activity(
                activity as BaseActivity
            ).type(ProductListType.NEW_INS).build().inject(view)

            view.setUp()

            return view

        }

        override fun describeContents() = 0

        /**
         * Writes the same single int that createFromParcel below consumes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<NewInsViewFactory> =
                object : Parcelable.Creator<NewInsViewFactory> {
                    override fun createFromParcel(source: Parcel): NewInsViewFactory {
                        source.readInt()
                        return NewInsViewFactory()
                    }

                    override fun newArray(size: Int): Array<NewInsViewFactory?> = arrayOfNulls(size)
                }
        }
    }

}
