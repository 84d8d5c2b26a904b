/*
 * Shows a rewards dashboard in which a header rewards state and a super-links chart and list state
 * share one RecyclerView adapter. onCreate reads the user status extra, injects the lateinit
 * collaborators through the component builder and registers the presenter as a lifecycle observer.
 * renderState draws both states in turn, and render handles one-off side effects. Chart and header
 * events pushed by the adapter, along with clicks, pull-to-refresh and scroll positions, are
 * merged into the wishes stream. userStatus and the injected fields must be set before any render
 * call, because renderData builds the adapter from them.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import app.abtest.RewardsFrozenAbTest
import app.abtest.RewardsShutDownAbTest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.State
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.PeriodFilterClicked
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.BreakdownClicked
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.PeriodFilterClosed
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.PeriodFocusChanged
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.AggregateSelected
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.PeriodFilterOpened
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.RewardTypeClicked
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.Confirmed
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.OpenRewardsInfo
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.RecyclerViewScrolled
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.NoOp
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.OnHold
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.SuperLinksView.Wish.RefreshRequested
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.BreakDownClick
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.ChartClick
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.RightArrowClick
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.ChartFocused
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.PeriodFilterSelected
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.LeftArrowClick
import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartEvent.RewardTypeSelected
import com.bumptech.glide.RequestManager
import rewards.dashboard.HeaderAction
import rewards.dashboard.HeaderAction.ConfirmedRewardsClick
import rewards.dashboard.HeaderAction.NoOpClick
import rewards.dashboard.HeaderAction.OnHoldRewardsClick
import rewards.dashboard.RewardsDashboardAdapter
import decoration.ItemDecorations
import feature.R
import app.rewards.component.RewardsComponentHolder
import app.model.Page
import io.reactivex.Observable
import rewards.RewardsState
import rewards.ChartState.Data
import rewards.ChartState.Error
import rewards.ChartState.Loading
import app.system.SystemInfoReader
import app.profiles.ContestType
import app.util.exhaustive
import bindings.bindView
import bindings.bindViews
import views.MessageBanner
import app.widget.ViewUtils
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks

/**
 * Serves as the SuperLinksView: it exposes wishes as input and takes states through renderState
 * and render.
 */
class NewPromotedRewardsActivity : BaseActivity(), SuperLinksView {

    private val toolbar: Toolbar by bindView(R.id.rewards_toolbar)
    private val info: TextView by bindView(R.id.rewards_info)
    private val recyclerView: RecyclerView by bindView(R.id.list)
    private val emptyTextView: TextView by bindView(R.id.empty)
    private val retryButton: Button by bindView(R.id.retry_button)
    private val progressView: ContentLoadingProgressBar by bindView(R.id.progress)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)
    /**
     * Holds the four views whose visibility is switched as a group through ViewUtils.showOnly;
     * progress, retry, the refresh layout and the empty text are the only choices.
     */
    private val views: List<View> by bindViews(R.id.progress, R.id.retry_button, R.id.swipe_refresh_layout, R.id.empty)

    /**
     * These fields are filled by inject in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: NewPromotedRewardsPresenter
    lateinit var topSnackViewManager: MessageBanner
    lateinit var exceptionLogger: ExceptionLogger
    lateinit var requestManager: RequestManager
    lateinit var fragmentManager: FragmentManager
    lateinit var rewardsFrozenABTestUseCase: RewardsFrozenAbTest
    lateinit var rewardsShutdownABTestUseCase: RewardsShutDownAbTest
    lateinit var systemInfoUseCase: SystemInfoReader

    /**
     * Read from the intent in onCreate before injection, then passed both to the component builder
     * and to the adapter.
     */
    private lateinit var userStatus: ContestType

    /**
     * PublishRelays keep no history, so events accepted before wishes is subscribed are dropped.
     */
    private val wishRelay: Relay<Wish> = PublishRelay.create()
    /**
     * Handed to the adapter, so chart items push ChartEvents here, and wishes maps them to Wishes.
     */
    private val chartRelay: Relay<ChartEvent> = PublishRelay.create()
    /**
     * Also handed to the adapter, for header actions, which wishes maps to Confirmed, OnHold or
     * WithdrawClicked.
     */
    private val headerActionRelay: Relay<HeaderAction> = PublishRelay.create()

    /**
     * The builder collects the activity, the content container, this view and the user status;
     * inject then sets the lateinit fields above.
     */
    interface Component {
        fun inject(activity: NewPromotedRewardsActivity)

        interface Builder {
            fun activity(activity: BaseActivity): Builder
            fun container(view: ViewGroup): Builder
            fun view(view: SuperLinksView): Builder
            fun userStatus(userStatus: ContestType): Builder
            fun build(): Component
        }
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads with getSerializableExtra, or the cast
         * there fails.
         */
        fun createIntent(context: Context, userStatus: ContestType) =
            Intent(context, NewPromotedRewardsActivity::class.java).apply {
                putExtra("EXTRA_USER_STATUS", userStatus)
            }
    }

    private fun setupRecyclerView() {
        // Uses a vertical layout that is not reversed. wishes casts this layout manager to
        // LinearLayoutManager to find the last visible item, so it must stay one.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(ItemDecorations.builder(this)
            .divider(1, R.drawable.rewards_divider)
            .divider(2, R.drawable.rewards_divider)
            .build())
    }

    /**
     * A null argument leaves that part of the adapter untouched, so header and chart updates
     * arriving in separate calls build up on the same adapter.
     */
    private fun renderData(rewardsState: RewardsState.Data?, chartState: Data?) {
        // Stops the pull-to-refresh spinner once any data arrives.
        swipeRefreshLayout.isRefreshing = false
        ViewUtils.showOnly(views, swipeRefreshLayout)

        // The adapter is built only on the first call. The frozen flag and withdrawal date are
        // read once here, with a null date becoming an empty string, so later changes to them are
        // not seen.
        val adapter = recyclerView.adapter as? RewardsDashboardAdapter ?: run {
            RewardsDashboardAdapter(requestManager, chartRelay, fragmentManager, headerActionRelay, userStatus,
                rewardsFrozenABTestUseCase.isRewardsFrozen, systemInfoUseCase.getWithdrawalDate().orEmpty())
        }

        rewardsState?.let { adapter.setHeaderData(it) }
        chartState?.let {
            // A Data state passed here must carry newPageRewards; a null value throws.
            adapter.setRewards(it.newPageRewards!!.data)
            adapter.setRewardsSummary(it.listSummary)
            // Loading stays on while the page has a next link; for example, a first page whose
            // next is non-null keeps the loading row, and a last page with next null removes it.
            adapter.setLoading(it.newPageRewards.next != null)
            adapter.setAggregateByQuery(it.aggregateByQuery)
            adapter.setSortType(it.sortBy)
        }

        // The adapter is attached only after its first data is set, and later calls reuse it
        // through the cast above.
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
    }

    /**
     * Handles one-off side effects, as opposed to the full State that renderState handles.
     */
    override fun render(sideEffect: SuperLinksState) {
        when (sideEffect) {
            is SuperLinksState.ChartError -> {
                // Rebuilds a chart Data state from the error's dates, filters, summary and page
                // rewards, with an empty Page, and renders it as chart data, so the filters and
                // summary stay on screen.
                renderData(null, Data(sideEffect.dateFrom,
                    sideEffect.dateTo, sideEffect.aggregateByQuery, sideEffect.sortBy,
                    sideEffect.rewardsType, Page(emptyList(), null, null), sideEffect.listSummary,
                    sideEffect.pageRewards))
            }
            // The Idle effect shows the general error message in the top banner, with null as the
            // second argument.
            SuperLinksState.Idle -> {
                val errorMessage = getString(R.string.error_message_general)
                topSnackViewManager.showError(errorMessage, null)
            }
        }.exhaustive
    }

    /**
     * Both sections are rendered in turn, so the second one's visibility wins; a Loaded header
     * followed by Loading leaves the progress view shown.
     */
    override fun renderState(state: State) {
        // Records an error instead of changing visibility at once, so one failing section does not
        // hide the other's content.
        var error = false
        val newRewardsState = state.newRewardsState
        when(newRewardsState) {
            is RewardsState.Data -> renderData(newRewardsState, null)
            is RewardsState.Loading -> ViewUtils.showOnly(views, progressView)
            is RewardsState.Error -> { error = true }
        }.exhaustive

        // Does the same for the super-links section, whose state types are the ChartState ones.
        var promotedError = false
        val oldRewardsState = state.superLinksRewardsState
        when(oldRewardsState) {
            is Data -> renderData(null, oldRewardsState)
            is Loading -> ViewUtils.showOnly(views, progressView)
            is Error -> { promotedError = true }
        }.exhaustive

        // The retry button and empty text appear only when both sections failed. For example,
        // header Error with chart Data leaves the refresh layout shown by renderData.
        if (error && promotedError) ViewUtils.showOnly(views, retryButton, emptyTextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_promoted_rewards)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Throws if the extra is missing or of another type. It must run before injection because
        // the builder takes userStatus.
        userStatus = intent.getSerializableExtra("EXTRA_USER_STATUS") as ContestType

        (applicationContext as RewardsComponentHolder)
            .rewardsComponent.getNewPromotedRewardsBuilder()
            .view(this)
            .activity(this)
            .container(view = findViewById<ViewGroup>(android.R.id.content)!!)
            .userStatus(userStatus)
            .build()
            .inject(this)

        // The presenter is registered only after inject has set it, and onDestroy removes it
        // again.
        lifecycle.addObserver(presenter)
        setupRecyclerView()

        // When rewards are shut down, a dialog blocks the screen, and closing it ends the
        // activity.
        if(rewardsShutdownABTestUseCase.isRewardsShutDown) {
            // Reuses a dialog already restored under the tag after recreation, instead of stacking
            // a second one.
            val navigator = supportFragmentManager.findFragmentByTag("no_withdrawals_popup") as? SuperLinksFragment
                ?: SuperLinksFragment.newInstance()
            // Non-cancelable, so back or an outside tap does not close it, and the listener is the
            // only exit.
            navigator.isCancelable = false
            // The listener is set again on each onCreate, including on a restored fragment.
            navigator.listener = (object: SuperLinksFragment.Listener{
                override fun onDismiss() {
                    finish()
                }
            })
            // The isAdded check keeps an already-shown dialog from being shown twice.
            if (!navigator.isAdded) navigator.show(supportFragmentManager, "no_withdrawals_popup")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the presenter so a destroyed activity no longer drives it.
        lifecycle.removeObserver(presenter)
    }

    /**
     * All UI sources are combined into one wish stream; retry and pull-to-refresh both map to
     * RefreshRequested.
     */
    override val wishes: Observable<Wish> get() = Observable.merge(listOf(
        chartRelay.map {
            // Maps chart events to wishes: the right arrow closes the period filter, and the left
            // arrow opens it. BreakDownClick throws if chartDates is null.
            when (it) {
                RightArrowClick -> PeriodFilterClosed
                LeftArrowClick -> PeriodFilterOpened
                is RewardTypeSelected -> RewardTypeClicked(it.type)
                ChartClick -> PeriodFilterClicked
                is ChartFocused -> PeriodFocusChanged(it.isFocused)
                is PeriodFilterSelected -> AggregateSelected(it.position)
                is BreakDownClick -> BreakdownClicked(it.chartDates!!)
            }
        },
        headerActionRelay.map {
            // Maps header actions to wishes; ConfirmedRewardsClick passes its rewards and its
            // since value.
            when (it) {
                is ConfirmedRewardsClick -> Confirmed(it.confirmedRewards, it.since)
                is OnHoldRewardsClick -> OnHold(it.onHoldRewards)
                // NoOpClick is mapped to WithdrawClicked, not to NoOp.
                NoOpClick -> Wish.WithdrawClicked
            }
        },
        wishRelay,
        info.clicks().map { OpenRewardsInfo },
        retryButton.clicks().map { RefreshRequested },
        swipeRefreshLayout.refreshes().map { RefreshRequested },
        recyclerView.scrollEvents().map { (it.view.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition() }
            .distinctUntilChanged().map { RecyclerViewScrolled(it) }
    ))
}
