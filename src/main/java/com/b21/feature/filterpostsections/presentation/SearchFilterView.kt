/*
 * Shows search results for a filter as a list and passes chosen items on to a FilterPostsView. The
 * factory injects the view using a component built from the view itself, the query stream and the
 * listener, and then inflates the layout. render maps each SearchContract state to a panel and
 * fills a lazily created FilterItemsAdapter for Data. For Apply, render forwards the item to the
 * listener as a category or brand change. The adapter shares the view's relay, which getEvents
 * merges with retry clicks.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import bindings.bindViews
import brands2.BrandItem
import brands2.CategoryItem
import brands2.SelectableItem
import filterposts.R
import javax.inject.Inject
import app.di.lifecycle.BasePresenterView
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxbinding3.view.clicks
import app.widget.ViewUtils

/**
 * Presents searchable filter options
 */
class SearchFilterView(context: Context) : BasePresenterView<FilterPostsSearchPresenter>(context), SearchContract {

    private val progress by bindView<ContentLoadingProgressBar>(R.id.progress)
    private val retry by bindView<View>(R.id.retry)
    private val recyclerView by bindView<RecyclerView>(R.id.recyclerView)
    private val noResultsView by bindView<View>(R.id.noResultsView)
    /**
     * This group holds the four alternative panels and is passed to ViewUtils.show with the one to
     * display.
     */
    private val views by bindViews<View>(R.id.progress, R.id.retry, R.id.recyclerView, R.id.noResultsView)

    /**
     * The same relay is handed to FilterItemsAdapter, so whatever the adapter pushes reaches
     * subscribers of getEvents.
     */
    private val relay: Relay<SearchContract.Event> = PublishRelay.create()

    /**
     * This is the target of dispatchSelection for category and brand changes.
     */
    @Inject
    lateinit var listener: FilterPostsView
    //must be injected

    @Inject
    override lateinit var presenter: FilterPostsSearchPresenter

    override fun render(state: SearchContract.State) {
        when (state) {
            is SearchContract.State.Data -> showResults(state.searchResult)
            SearchContract.State.NoResults -> ViewUtils.show(views, noResultsView)
            // Unlike the other states, Loading names no panel to show.
            SearchContract.State.Loading -> ViewUtils.show(views)
            SearchContract.State.Error -> ViewUtils.show(views, retry)
            SearchContract.State.Progress -> ViewUtils.show(views, progress)
            is SearchContract.State.Apply -> dispatchSelection(state.searchRequest)
        }
    }

    override fun getEvents(): Observable<SearchContract.Event> {
        //retry button clicks are mapped to Retry
        return Observable.merge(relay, retry.clicks().map { SearchContract.Event.Retry })
    }

    private fun showResults(searchResult: SearchResult) {
        ViewUtils.show(views, recyclerView)

        // The adapter is created once and then reused, so later Data states only replace its
        // searchResult.
        val adapter = recyclerView.adapter as? FilterItemsAdapter ?: FilterItemsAdapter(relay)
        adapter.searchResult = searchResult

        // The layout manager and adapter are attached only on the first Data, while the
        // RecyclerView still has no adapter, so a reused adapter is not set again.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Sent to attached [FilterPostsView] depending on [CategoryItem] or [BrandItem]
     */
    private fun dispatchSelection(item: SelectableItem) {
        // Only CategoryItem and BrandItem are accepted. Any other SelectableItem throws a
        // RuntimeException out of render.
        if (item is CategoryItem) {
            listener.onCategoryFilterChanged(item)
        } else if (item is BrandItem) {
            listener.onBrandFilterChanged(item)
        } else {
            throw RuntimeException("Incorrect type $item")
        }
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.filter_posts_search, this, true)
        // Orientation is set on this view after inflation, so the children attached by inflate
        // stack vertically.
        orientation = LinearLayout.VERTICAL
    }

    interface Component {

        interface Builder {
            fun view(view: SearchContract): SearchFilterView.Component.Builder

            fun query(query: Observable<String>): SearchFilterView.Component.Builder

            fun listener(listener: FilterPostsView): SearchFilterView.Component.Builder

            fun build(): Component
        }

        fun inject(filterPostsSearchFragment: SearchFilterView)
    }

    /**
     * Creational part, creator is responsible for injection of SearchFilterView
     */
    companion object Factory {

        fun create(
            context: Context, componentBuilder: SearchFilterView.Component.Builder,
            query: Observable<String>, listener: FilterPostsView
        ): SearchFilterView {
            // Injection comes before inflation, and the view itself is given to the builder as the
            // SearchContract.
            val view = SearchFilterView(context)

            componentBuilder
                .view(view)
                .query(query)
                .listener(listener)
                .build()
                .inject(view)

            view.inflateLayout()

            return view
        }

    }

}
