/*
 * Shows a category picker that switches among a retry view, a progress bar and a three-column
 * grid, driven by FilterState pushed in through showBrands. Category taps come from the adapter
 * through a shared relay, and retry clicks are merged with them in getEvents for the presenter.
 * Instances must be built through Factory.create, which injects the view before it inflates the
 * layout, because initView needs the injected inflater and the bound views exist only after
 * inflation.
 */
package com.zenrizo.clean.presentation.tagging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lifecycle.LifecycleView
import app.widget.SpacingDecoration
import app.widget.ViewUtils
import com.jakewharton.rxrelay2.Relay
import brands2.CategoryItem
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Subcomponent
import com.zenrizo.R
import javax.inject.Inject
import io.reactivex.Observable
import tagging.presentation.BrandPickerView
import bindings.bindView
import bindings.bindViews
import v4.FilterState
import com.jakewharton.rxbinding3.view.clicks

class FilterTaggingCategoriesView(context: Context) : LifecycleView<FilterTaggingCategoriesPresenter>(context),
    BrandPickerView {

    @Inject
    override lateinit var presenter: FilterTaggingCategoriesPresenter

    @Inject
    internal lateinit var inflater: LayoutInflater

    @Inject
    internal lateinit var requestManager: RequestManager

    private val progress: ContentLoadingProgressBar by bindView(R.id.progress)
    private val retry: View by bindView(R.id.retry)
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    /**
     * Used with ViewUtils.showOnly so that only one of the three is shown at a time.
     */
    private val views: List<View> by bindViews(R.id.progress, R.id.retry, R.id.recyclerView)

    /**
     * A PublishRelay passes on only the events that occur after a subscriber joins, so taps made
     * before getEvents is subscribed are not replayed.
     */
    private val relay: Relay<CategoryEvent> = com.jakewharton.rxrelay2.PublishRelay.create()

    override fun showBrands(viewState: FilterState) {
        // Error is tested first, so a state flagged as both error and loading shows the retry
        // view.
        when {
            viewState.isError -> {
                ViewUtils.showOnly(views, retry)
            }
            viewState.isLoading -> {
                ViewUtils.showOnly(views, progress)
            }
            else -> {
                showCategories(viewState.categories)
            }
        }
    }

    private fun showCategories(list: List<CategoryItem>) {
        ViewUtils.showOnly(views, recyclerView)

        // The adapter is reused across updates, and a new one is made only on the first call.
        var adapter = recyclerView.adapter as CategoryAdapter?
        if (adapter == null) {
            adapter =
                CategoryAdapter(requestManager, relay)
        }
        adapter.setCategories(list)
        // Checked before the adapter is attached, so the layout manager and the spacing decoration
        // are set up just once; otherwise each update would add another decoration and the spacing
        // would stack.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.addItemDecoration(SpacingDecoration(context, R.dimen.gridSpacing))
            recyclerView.adapter = adapter
        }
    }

    /**
     * The retry view is resolved by bindView, so this must be called after initView has inflated
     * the layout.
     */
    override fun getEvents(): Observable<CategoryEvent> {
        return Observable.merge(
            relay,
            // every emission of the retry view becomes a Retry event
            retry.clicks().map { CategoryEvent.Retry }
        )
    }

    fun initView() {
        inflater.inflate(R.layout.filterTaggingCategories, this, true)
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(recyclerView, false)

    }

    @Subcomponent
    interface Component {

        fun inject(view: FilterTaggingCategoriesView)

        @Subcomponent.Builder
        interface Builder {
            fun build(): Component

            @BindsInstance
            fun view(view: BrandPickerView): Builder
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            componentBuilder: Component.Builder
        ): FilterTaggingCategoriesView {
            val view =
                FilterTaggingCategoriesView(context)
            // Injection has to come before initView, which uses the injected inflater; the view is
            // bound as the BrandPickerView the component asks for.
            componentBuilder.view(view).build().inject(view)
            view.initView()
            return view
        }
    }
}
