/*
 * Shows the posts that match a filter as a two-column grid, with a horizontal strip of the active
 * filters above it. Taps, toolbar actions, pull-to-refresh, retry and returned activity results
 * all become Event values pushed into one relay. The relay is merged with grid scroll positions
 * into the events stream that the presenter consumes, and the presenter answers by calling render
 * with a State. Key.createView builds the Dagger subcomponent, and create then injects the view
 * before calling setupViews, which must run before render or events are used.
 */
package com.b21.feature.filterpost.presentation.filterposts

import app.core.ActivityResultListener
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.bindView
import bindings.bindViews
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import app.widget.ViewUtils
import app.products.filters.FilterSelection
import app.products.filters.FilterAdapter
import com.zenrizo.clean.presentation.hashtags.TopBarView
import app.postfilter.FilterPostsComponentProvider
import com.zenrizo.R
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.Event
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.State
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import app.filter.FilterType
import app.filter.model.FilterRequest
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import app.ui.factory.UuidViewFactory
import lifecycle.PresenterView
import base.BaseActivity

class FilterPostResultsView(context: Context) : PresenterView<FilterPostResultsPresenter>(context),
  FilterPostsView, FilterAdapter.FilterListener,
  PostsAdapter.PostListener, ActivityResultListener {

  /**
   * Set by inject inside create, before setupViews runs, so none of these fields is read while
   * still uninitialised.
   */
  @Inject override lateinit var presenter: FilterPostResultsPresenter
  @Inject internal lateinit var displaySize: Point
  @Inject lateinit var activity: Activity

  @Inject internal lateinit var requestManager: RequestManager

  /**
   * Read only in setupViews, so the toolbar's visibility is fixed once the views are set up.
   */
  private var toolbarVisible = true

  /**
   * A PublishRelay keeps no history, so events pushed before the presenter subscribes to events
   * are dropped.
   */
  private val relay: Relay<Event> = PublishRelay.create<Event>()

  /**
   * The filter strip is redrawn and the refresh spinner stopped on every state, not only on Data.
   */
  override fun render(state: State) {
    renderFilters(state.filters)
    refreshLayout.isRefreshing = false
    when (state) {
      is State.Progress -> ViewUtils.showOnly(views, progress)
      is State.Retry -> ViewUtils.showOnly(views, retry)
      is State.Empty -> ViewUtils.showOnly(views, emptyView)
      is State.Data -> {
        // Reuses the attached adapter so later pages update the same list. A new one gets half the
        // display width, for example 540 on a 1080-pixel-wide screen, one share per grid column.
        val adapter = ((recyclerView.adapter as? PostsAdapter)
            ?: PostsAdapter(requestManager, this, displaySize.x / 2))
        adapter.setPosts(state.data, state.thereIsMore)
        // The adapter is attached only on the first Data state; later states just hand it new
        // posts.
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
        ViewUtils.showOnly(views, recyclerView)
      }
    }
  }

  /**
   * Returns true for either handled request code even when the result is not RESULT_OK, so the
   * result counts as consumed either way.
   */
  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return when (requestCode) {
      // result of the filter screen opened from the toolbar action
      54 -> {
        if (resultCode == Activity.RESULT_OK) {
          // The !! operators throw if a RESULT_OK result arrives without an intent or without the
          // EXTRA_RESULT extra.
          val filterRequest = data!!.getParcelableExtra<FilterRequest>("EXTRA_RESULT")!!
          relay.accept(Event.RefreshFilterRequest(filterRequest))
        }
        true
      }
      64 -> {
        if (resultCode == Activity.RESULT_OK) {
          // Throws the same way if the returned intent lacks the SearchManager.QUERY string.
          relay.accept(Event.FindQuery(data!!.getStringExtra(SearchManager.QUERY)!!))
        }
        true
      }
      else -> false
    }
  }

  override fun onPostClick(postId: String) {
    relay.accept(Event.PostClick(postId))
  }

  override fun onFilterSelected(filter: FilterSelection) {
    relay.accept(Event.Remove(filter))
  }

  override fun onLoadMore() {
    relay.accept(Event.ClearAll)
  }

  /**
   * Each read builds a new merged Observable. Every scroll is turned into the last visible grid
   * position, which depends on the GridLayoutManager installed in setupViews.
   */
  override val events: Observable<Event>
    get() = Observable.merge(
      relay,
      recyclerView.scrollEvents()
          .map { Event.Scroll((recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()) })

  /**
   * setupViews installs a FilterAdapter, so this cast holds once views are set up.
   */
  private fun renderFilters(filters: List<FilterSelection>) {
    (filtersRv.adapter as FilterAdapter).setFilters(filters)
  }

  /**
   * Inflates the layout and wires listeners, layout managers and adapters. It runs once, after
   * injection and before render.
   */
  fun setupViews() {
    LayoutInflater.from(context).inflate(R.layout.filter_post_results, this, true)

    toolbar.inflateToolbarMenu(R.menu.filter_post_results)
    toolbar.hideTitle()
    toolbar.setActionClickListener {
      relay.accept(Event.FilterClick(54, FilterType.Category))
    }
    toolbar.setNavigationOnClickListener {
      relay.accept(Event.Dismiss)
    }

    refreshLayout.setOnRefreshListener { relay.accept(Event.Apply) }
    toolbar.toolbarVisibility = (if (toolbarVisible) View.VISIBLE else View.GONE)
    filtersRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,
        false)
    filtersRv.adapter = FilterAdapter(this)
    // A two-column grid: items of view type 2 fill a whole row, while type 1 and any other type
    // take one column each.
    val layoutManager = GridLayoutManager(context, 2)
    // Prefetches one item ahead while scrolling.
    layoutManager.initialPrefetchItemCount = 1
    layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val viewType = (recyclerView.adapter as PostsAdapter).getItemViewType(position)
        // view type 2 takes both columns
        return when (viewType) {
          1 -> 1
          2 -> 2
          else -> 1
        }
      }
    })
    recyclerView.layoutManager = layoutManager
    recyclerView.addItemDecoration(SpacingDecoration(context, R.dimen.grid_spacing))
    retry.setOnClickListener { relay.accept(Event.Apply) }

    // Makes the root view focusable, including in touch mode.
    isFocusable = true
    isFocusableInTouchMode = true
  }

  private val toolbar: TopBarView by bindView(R.id.topBar)
  private val retry: View by bindView(R.id.retry)
  private val progress: View by bindView(R.id.progress)
  private val refreshLayout: SwipeRefreshLayout by bindView(R.id.refreshLayout)
  private val filtersRv: RecyclerView by bindView(R.id.filtersRv)
  private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
  private val emptyView: View by bindView(R.id.emptyView)

  /**
   * The four mutually exclusive content views among which showOnly chooses the visible one.
   */
  private val views: List<View> by bindViews(R.id.progress, R.id.retry, R.id.recyclerView,
      R.id.emptyView)

  @Subcomponent
  interface FilterPostsComponent {

    fun inject(view: FilterPostResultsView)

    @Subcomponent.Builder
    interface Builder {
      fun withActivity(@BindsInstance activity: BaseActivity): Builder
      fun withView(@BindsInstance view: FilterPostsView): Builder
      // The filter request may be null, and that null is bound into the graph as it is.
      fun withFilterRequest(@BindsInstance filterRequest: FilterRequest?): Builder
      fun build(): FilterPostsComponent
    }
  }

  @Parcelize
  data class Key(private val filterRequest: FilterRequest?) :
    UuidViewFactory<FilterPostResultsView>() {

    /**
     * Builds the view for this key. The key's own filterRequest is bound into the component before
     * the view is created.
     */
    override fun createView(activity: Activity, parent: ViewGroup): FilterPostResultsView {
      // The application must implement FilterPostsComponentProvider and the activity must be a
      // BaseActivity, or these casts throw.
      val componentHolder = activity.applicationContext as FilterPostsComponentProvider
      val component = componentHolder.postFilterComponent.getFilterPostsComponentBuilder()
          .withActivity(activity as BaseActivity)
          .withFilterRequest(filterRequest)
      return FilterPostResultsView.create(activity, component)
    }
  }

  companion object {

    /**
     * The order matters: withView must be bound before build, and inject must finish before
     * setupViews reads the injected fields.
     */
    private fun create(context: Context,
        componentBuilder: FilterPostsComponent.Builder): FilterPostResultsView {
      val view = FilterPostResultsView(context)
      componentBuilder.withView(view).build().inject(view)
      view.setupViews()
      return view
    }
  }
}
