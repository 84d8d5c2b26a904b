/*
 * Shows a list of recent activity items for the tag id passed in the launching intent. It switches
 * between a progress bar, a retry button, an empty message and the refreshable list, according to
 * each state it is asked to render. onCreate inflates the layout, builds a component from the
 * application's rewards component and injects the presenter, message banner and request manager,
 * then registers the presenter as a lifecycle observer. Retry clicks, swipe refreshes,
 * last-visible scroll positions and anything pushed into intentRelay are merged into cyvoRa for
 * the presenter. render and postEffect are how results come back.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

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
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.rewards.promoted.recentactivity.RecentActivityView.UserIntent
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import app.profiles.ContestType
import rewards.recentactivity.RecentActivityAdapter
import rewards.recentactivity.RecentActivityItem
import app.util.exhaustive
import bindings.bindView
import bindings.bindViews
import views.MessageBanner
import app.widget.ViewUtils
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks

class ZalneRelActivity : BaseActivity(), RecentActivityView {

    lateinit var presenter: ZalneRelPresenter
    lateinit var topSnackViewManager: MessageBanner

    lateinit var requestManager: RequestManager

    /**
     * Each read of this getter builds a new merged stream. The scroll branch emits only when the
     * last visible position changes: scrolling while index 9 stays the last visible row emits 9
     * once, then emits 10 when the next row appears.
     */
    override val cyvoRa: Observable<UserIntent>
        get() = Observable.merge(
            listOf(
                intentRelay,
                retryButton.clicks().map { UserIntent.Retry },
                swipeRefreshLayout.refreshes().map { UserIntent.Refresh },
                recyclerView.scrollEvents()
                    .map { (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
                    .distinctUntilChanged()
                    .map { UserIntent.RecyclerViewScroll(it) }
            )
        )

    /**
     * A PublishRelay never terminates and does not replay values sent before a subscriber
     * attaches.
     */
    private val intentRelay: Relay<UserIntent> = PublishRelay.create()
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val retryButton: Button by bindView(R.id.retryButton)
    private val emptyStateView: TextView by bindView(R.id.emptyStateView)
    private val progressView: ContentLoadingProgressBar by bindView(R.id.progressView)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipeLayout)

    private val parentView: ConstraintLayout by bindView(R.id.parentView)

    /**
     * The group that render hands to ViewUtils.showOnly, together with the one view chosen for the
     * current state.
     */
    private val views: List<View> by bindViews(
        R.id.progressView,
        R.id.retryButton,
        R.id.swipeLayout,
        R.id.emptyStateView
    )

    /**
     * Built in onCreate with all four setters called before build; the tag id comes from the
     * launching intent.
     */
    interface Component {

        fun inject(activity: ZalneRelActivity)

        interface Builder {
            fun view(view: RecentActivityView): Builder

            fun activity(activity: BaseActivity): Builder

            fun parentView(view: ViewGroup): Builder

            fun tagId(tagId: String): Builder

            fun build(): Component
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any bindView-backed field is read, including parentView, which is handed
        // to the builder below.
        setContentView(R.layout.activity_recent_activity_details)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        (applicationContext as RewardsComponentHolder).rewardsComponent
            .getZalneRelBuilder()
            .view(this)
            .activity(this)
            .parentView(parentView)
            .tagId(intent.getStringExtra(TagIdExtra)!!)
            .build()
            .inject(this)

        // Must stay a LinearLayoutManager because cyvoRa casts to it.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Registered only after injection and after the layout manager is set, because the
        // presenter subscribes to cyvoRa, which reads the bound views and casts the layout
        // manager.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter from this activity's lifecycle.
        lifecycle.removeObserver(presenter)
    }

    override fun render(state: RecentActivityState) {
        // The Empty state does nothing, so whatever view was last shown stays visible.
        exhaustive(
            when (state) {
                is RecentActivityState.Error -> ViewUtils.showOnly(views, retryButton)

                is RecentActivityState.Data -> {
                    // An empty result list shows the empty message rather than an empty list.
                    if (state.results.isEmpty()) {
                        ViewUtils.showOnly(views, emptyStateView)
                    } else {
                        // Stops the pull-to-refresh spinner once non-empty data arrives.
                        swipeRefreshLayout.isRefreshing = false
                        ViewUtils.showOnly(views, swipeRefreshLayout)
                        // hasMoreItems is passed on as the adapter's showLoader flag.
                        updateAdapter(state.results, state.hasMoreItems, state.userStatus)
                    }
                }
                is RecentActivityState.Empty -> {
                }
                is RecentActivityState.Loading -> ViewUtils.showOnly(views, progressView)
            }
        )
    }

    private fun updateAdapter(
        list: List<RecentActivityItem>,
        showLoader: Boolean,
        userStatus: ContestType
    ) {
        // Reuses the adapter already attached, so later renders update the same instance; a new
        // one is created only when none is set.
        val adapter = recyclerView.adapter as? RecentActivityAdapter ?: run {
            RecentActivityAdapter(requestManager)
        }
        adapter.also {
            it.setItems(list)
            it.setShowLoader(showLoader)
            it.setUserStatus(userStatus)
        }
        // Attaches the adapter only on the first data render, after it has been filled.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
    }

    override fun postEffect(sideEffect: RecentActivityEffect) {
        // The single effect shows the general error message through the top banner, with null as
        // the second argument.
        exhaustive(when (sideEffect) {
            is RecentActivityEffect.ScreenLoading -> topSnackViewManager.showError(getString(R.string.error_message_general), null)
        })
    }

    companion object {
        private const val TagIdExtra = "extra_tag_id"
    }
}
