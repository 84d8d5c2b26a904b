/*
 * Hosts the breakdown detail screen. It reads a BreakdownSelectionFilter from its launch Intent,
 * builds a Dagger subcomponent that binds itself as the view, and registers the injected presenter
 * as a lifecycle observer. Retry taps, pull-to-refresh gestures, list scrolling and a relay are
 * merged into one intent stream for the presenter. The presenter in turn calls render with each
 * BreakdownState and onUserIntent with side effects. Rendering picks which of the four views in
 * views is visible and feeds list pages into a RewardsBreakdownAdapter that is reused across
 * renders.
 */
package com.b21.feature.rewards.presentation.breakdowndetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import bindings.ViewBindings
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.breakdown2.BreakdownSelectionFilter
import app.breakdown2.RewardsBreakdownAdapter
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.breakdowndetail.BreakdownDetailView.UserIntent
import feature.breakdown.BreakdownState
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Subcomponent
import decoration.ItemDecorations
import javax.inject.Inject
import io.reactivex.Observable
import app.payout.RewardsPerformance
import app.util.exhaustive
import views.MessageBanner
import app.widget.ViewUtils
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks

class BreakdownDetailsActivity :
    BaseActivity(),
    BreakdownDetailView {

    private val recyclerView: RecyclerView by ViewBindings.bindView(
        this,
        R.id.recycler_view
    )

    private val retryButton: Button by ViewBindings.bindView(
        this,
        R.id.retry_button
    )

    private val emptyStateView: TextView by ViewBindings.bindView(
        this,
        R.id.empty_state_view
    )

    private val progressView: ContentLoadingProgressBar by ViewBindings.bindView(
        this,
        R.id.progress_view
    )

    private val toolbar: Toolbar by ViewBindings.bindView(
        this,
        R.id.toolbar
    )

    private val swipeRefreshLayout: SwipeRefreshLayout by ViewBindings.bindView(
        this,
        R.id.swipe_refresh_layout
    )

    private val parentView: ConstraintLayout by ViewBindings.bindView(
        this,
        R.id.parent_view
    )

    // Views of which only one is shown at a time
    private val views: List<View> by ViewBindings.bindViews(
        this,
        R.id.progress_view,
        R.id.retry_button,
        R.id.swipe_refresh_layout,
        R.id.empty_state_view
    )

    /**
     * A PublishRelay never signals error or completion, so this source keeps the merged intent
     * stream open.
     */
    private val intentSubject: Relay<UserIntent> = PublishRelay.create()

    /**
     * Set in onCreate from the launch Intent before injection, because the subcomponent binds it;
     * it is also used when the adapter is first created.
     */
    private lateinit var breakdownSelectionFilter: BreakdownSelectionFilter

    companion object Navigator {
        private const val SELECTION_FILTER_KEY = "extra_selection_filter"

        /**
         * The filter is stored as a Parcelable extra under SELECTION_FILTER_KEY, which onCreate
         * reads back and requires to be present.
         */
        fun createIntent(
            context: Context,
            breakdownSelectionFilter: BreakdownSelectionFilter
        ): Intent {
            return Intent(context, BreakdownDetailsActivity::class.java).apply {
                putExtra(SELECTION_FILTER_KEY, breakdownSelectionFilter)
            }
        }
    }

    @Inject lateinit var presenter: BreakdownDetailsPresenter
    @Inject lateinit var requestManager: RequestManager
    @Inject lateinit var topSnackViewManager: MessageBanner

    @Subcomponent
    interface Component {
        fun inject(activity: BreakdownDetailsActivity)

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun activity(activity: BaseActivity): Builder

            @BindsInstance
            fun parentView(view: ViewGroup): Builder

            @BindsInstance
            fun view(view: BreakdownDetailView): Builder

            @BindsInstance
            fun filter(filter: BreakdownSelectionFilter): Builder

            fun build(): Component
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breakdown_details)

        // Must run after setContentView, since the bound views resolve against the inflated
        // layout.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The !! throws NullPointerException when the Intent carries no filter under this key, for
        // example if it was not built with createIntent.
        breakdownSelectionFilter = intent.getParcelableExtra<BreakdownSelectionFilter>(SELECTION_FILTER_KEY)!!

        (applicationContext as RewardsComponentHolder).rewardsComponent.getBreakdownDetailsBuilder()
            .view(this)
            .activity(this)
            .parentView(parentView)
            .filter(breakdownSelectionFilter)
            .build()
            .inject(this)

        setupRecyclerView()

        // Registered last because the presenter is injected just above, and its onCreate
        // subscribes to getCyvoRa, which needs the bound views and the configured layout manager.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    /**
     * Retry taps are sent as ClickBack and pull-to-refresh gestures as ClickClose, which the
     * presenter turns into LoadWish and RefreshWish. Scroll events are reduced to the last visible
     * adapter position and deduplicated. For example, scrolling while position 7 stays last
     * visible emits RecyclerViewScroll(7) once, and nothing more until position 8 shows.
     */
    override fun getCyvoRa(): Observable<UserIntent> = Observable.merge(
        listOf(
            intentSubject,
            retryButton.clicks().map { UserIntent.ClickBack },
            swipeRefreshLayout.refreshes().map { UserIntent.ClickClose },
            recyclerView.scrollEvents()
                .map { (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
                .distinctUntilChanged()
                .map { UserIntent.RecyclerViewScroll(it) }
        )
    )

    /**
     * Because the when is the receiver of exhaustive, it is an expression, and Kotlin requires
     * every BreakdownSideEffect subclass to be handled. ShowError displays the general error
     * string through the MessageBanner.
     */
    override fun onUserIntent(sideEffect: BreakdownSideEffect) = when (sideEffect) {
        is BreakdownSideEffect.ShowError ->
            topSnackViewManager.showError(getString(R.string.error_message_general), null)
    }.exhaustive

    override fun render(state: BreakdownState) {
        when (state) {
            is BreakdownState.LoadingState -> ViewUtils.showOnly(views, progressView)
            is BreakdownState.RefreshingState -> {
                // Do nothing
            }
            is BreakdownState.ErrorState -> ViewUtils.showOnly(views, retryButton)
            is BreakdownState.Data -> {
                // Only the current page's data decides between the empty-state text and the list.
                val performances = state.page.data

                // An empty page shows emptyStateView and skips updateAdapter, so any earlier items
                // stay in the hidden adapter.
                if (performances.isEmpty()) {
                    ViewUtils.showOnly(views, emptyStateView)
                } else {
                    // RefreshingState leaves every view as it is, so the spinner started by the
                    // gesture keeps turning until a non-empty page clears it here.
                    swipeRefreshLayout.isRefreshing = false
                    ViewUtils.showOnly(views, swipeRefreshLayout)

                    // The loader row is visible only when page.next is non-null; a page with next
                    // = null hides it.
                    updateAdapter(state.page.data, state.page.next != null)
                }
            }
        }.exhaustive
    }

    /**
     * Draws the state exactly as render does.
     */
    override fun showState(state: BreakdownState) = render(state)

    private fun updateAdapter(items: List<RewardsPerformance>, loaderVisible: Boolean) {
        // Reuses the adapter already on the list. A new one is built from the injected
        // RequestManager and the launch filter only when none is attached yet.
        val adapter = (recyclerView.adapter as? RewardsBreakdownAdapter)
            ?: RewardsBreakdownAdapter(requestManager, breakdownSelectionFilter)

        adapter.setItems(items)
        adapter.setLoaderVisible(loaderVisible)

        // Attaching only once keeps the same adapter instance across renders, instead of replacing
        // it and resetting the list on every page.
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
    }

    private fun setupRecyclerView() {
        // A vertical, non-reversed list; the cast in getCyvoRa depends on this type.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The divider thickness comes from R.dimen.divider_size.
        recyclerView.addItemDecoration(
            ItemDecorations.builder(this)
                .divider(2, R.dimen.divider_size)
                .build()
        )
    }
}
