/*
 * Renders a grid of checkable filter items for the loading, error and loaded states of
 * FilterPostsState. setupViews must run first, because it inflates the layout and installs the
 * GridLayoutManager that showItems later casts. On the first Loaded state, the adapter made by the
 * subclass is created with the shared relay and its span lookup is attached. Later states only
 * replace the items. Item taps arrive through the relay and retry clicks come from the retry view,
 * and both are merged into events.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lifecycle.LifecycleView
import com.zenrizo.R
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.CheckableItem
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsEvent
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsState
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import bindings.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import androidx.core.view.ViewCompat

abstract class BaseFilterPostsView(context: Context) : LifecycleView<FilterPostsItemsPresenter>(context),
    FilterPostsContract {

    private val progress: ContentLoadingProgressBar by ViewBindings.bindView(this, R.id.progress)
    private val retry: View by ViewBindings.bindView(this, R.id.retry)
    private val recyclerView: RecyclerView by ViewBindings.bindView(this, R.id.recyclerView)
    private val views: List<View> by ViewBindings.bindViews(
        this,
        R.id.progress,
        R.id.retry,
        R.id.recyclerView
    )

    /**
     * Must be assigned before setupViews, which inflates the layout with it; as a lateinit
     * property it throws if read before assignment.
     */
    internal lateinit var inflater: LayoutInflater

    protected abstract fun getSpanCount(): Int
    protected abstract fun getOffsetDimension(): Int

    override lateinit var presenter: FilterPostsItemsPresenter

    /**
     * Handed to the adapter created in showItems, so item holders push SelectedItems events into
     * the same stream that events exposes.
     */
    private val relay: Relay<FilterPostsEvent> = PublishRelay.create()

    private fun showItems(
        items: List<CheckableItem>,
        position: Int?
    ) {
        views.showOnly(recyclerView)
        // The adapter is built only once, and this null check keeps the span lookup and adapter
        // from being replaced on later renders, so each later Loaded state only swaps the list.
        if (recyclerView.adapter == null) {
            val adapter = createAdapter(relay)
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = adapter.getSpanSizeLookup()
            recyclerView.adapter = adapter
        }
        // The scroll is requested before the new items are set; a null scrollPosition leaves the
        // current position unchanged.
        position?.let { recyclerView.layoutManager!!.scrollToPosition(it) }
        (recyclerView.adapter as Adapter<*>).setItems(items)
    }

    abstract fun createAdapter(
        relay: Relay<FilterPostsEvent>
    ): Adapter<*>

    override fun render(state: FilterPostsState) = when (state) {
        is FilterPostsState.Loaded -> showItems(state.items, state.scrollPosition)
        FilterPostsState.Error -> views.showOnly(retry)
        FilterPostsState.Loading -> views.showOnly(progress)
    }

    fun setupViews() {
        inflater.inflate(R.layout.filterItems, this, true)

        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        recyclerView.layoutManager = GridLayoutManager(context, getSpanCount())
        recyclerView.addItemDecoration(SpacingDecoration(context, getOffsetDimension()))
    }

    override val events: Observable<FilterPostsEvent>
        get() {
            val retryEvent = retry.clicks().map { FilterPostsEvent.Retry }
            return Observable.merge(relay, retryEvent)
        }
}
