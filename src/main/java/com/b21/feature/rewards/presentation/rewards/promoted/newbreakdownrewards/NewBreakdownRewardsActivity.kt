/*
 * Shows a paged list of reward entries for one balance breakdown. createIntent packs the optional
 * start instant, the breakdown, the rewards status and the user status into extras, and onCreate
 * reads them back before building the injection component and the list adapter, since both depend
 * on them. Retry clicks, pull-to-refresh and scroll position are merged into wishes, which the
 * presenter forwards to the store. Store states come back through render, which shows one of three
 * views: progress, retry button or the refresh layout.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards

import app.rewards.RewardsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import bindings.bindView
import bindings.bindViews
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.rewards.model.Balance
import app.rewards.model.RewardsStatus
import app.profiles.ContestType
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import rewards.breakdown.State
import com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards.NewBreakdownRewardsView.Wish
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import decoration.ItemDecorations
import app.breakdown.NewBreakdownDTO
import app.util.exhaustive
import io.reactivex.Observable
import javax.inject.Inject
import org.threeten.bp.Instant
import app.widget.ViewUtils.showOnly

class NewBreakdownRewardsActivity : BaseActivity(),
        NewBreakdownRewardsView {

    companion object {

        /**
         * since is optional and is left out of the extras when null, which is why onCreate checks
         * hasExtra. The breakdown travels wrapped in NewBreakdownDTO as a Parcelable. The two
         * statuses are read back with getSerializableExtra.
         */
        fun createIntent(context: Context, since: Instant?, breakdown: Balance, status: RewardsStatus, userStatus: ContestType) =
                Intent(context, NewBreakdownRewardsActivity::class.java).apply {
                    since?.let { putExtra(EXTRA_SINCE, it) }
                    putExtra(EXTRA_BREAKDOWN, NewBreakdownDTO(breakdown))
                    putExtra(EXTRA_STATUS, status)
                    putExtra(EXTRA_USER_STATUS, userStatus)
                }

        private const val EXTRA_SINCE = "extra_since"
        private const val EXTRA_BREAKDOWN = "extra_breakdown"
        private const val EXTRA_STATUS = "extra_status"
        private const val EXTRA_USER_STATUS = "extra_user_status"
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val retryButton: Button by bindView(R.id.retry_button)
    private val progressView: ContentLoadingProgressBar by bindView(R.id.progress_view)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh)
    /**
     * These are the three alternative state views; showOnly gets this whole list plus the one view
     * to display.
     */
    private val views: List<View> by bindViews(R.id.progress_view, R.id.retry_button, R.id.swipe_refresh)

    /**
     * Stays null when the intent carries no start instant.
     */
    private var since: Instant? = null
    private lateinit var breakdown: Balance
    private lateinit var rewardsStatus: RewardsStatus
    @Inject lateinit var presenter: NewBreakdownRewardsPresenter
    @Inject lateinit var exceptionLogger: ExceptionLogger
    @Inject lateinit var requestManager: RequestManager
    @Inject lateinit var fragmentManager: FragmentManager
    private lateinit var userStatus: ContestType

    private val wishRelay: Relay<Wish> = PublishRelay.create()
    /**
     * Each read builds a new merged stream with fresh view listeners; the presenter reads it once,
     * when it binds wishes. A retry click and a pull-to-refresh both become the same Refresh wish.
     */
    override val wishes: Observable<Wish>
        get() = Observable.merge(listOf(
                wishRelay,
                retryButton.clicks().map { Wish.Refresh },
                swipeRefreshLayout.refreshes().map { Wish.Refresh },
                // Last visible position, emitted only when it changes
                recyclerView.scrollEvents().map {
                    (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }.distinctUntilChanged().map { Wish.RecyclerViewScroll(it) }
        ))

    private fun setupRecyclerView() {
        // This must stay a LinearLayoutManager, because wishes casts the layout manager to that
        // type to find the last visible position.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(ItemDecorations.create(this)
                .spacing(RecyclerView.VERTICAL, R.dimen.breakdown_item_spacing).build())
        // Needs the extras and the injected requestManager, so it can only run after onCreate has
        // read the extras and completed injection.
        recyclerView.adapter = RewardsAdapter(since, breakdown, rewardsStatus, requestManager, userStatus)
    }

    private fun renderSuccess(state: State.Data) {
        // Stops the pull-to-refresh spinner once fresh data arrives.
        swipeRefreshLayout.isRefreshing = false
        showOnly(views, swipeRefreshLayout)

        // Normally reuses the adapter attached in setupRecyclerView; a new one is built only if
        // none is attached.
        val adapter = (recyclerView.adapter as? RewardsAdapter) ?: RewardsAdapter(since, breakdown, rewardsStatus, requestManager, userStatus)
        with(adapter) {
            // A Data state is expected to carry a page; the !! throws if newPageRewards is null.
            // The loader row stays visible while a next page reference exists, for example next
            // non-null means the loader is shown.
            setItems(state.newPageRewards!!.data)
            setLoaderVisible(state.newPageRewards.next != null)
        }
        // Attaches the fallback adapter only when nothing is attached, so the existing adapter is
        // never replaced.
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
    }

    override fun render(state: State) = when (state) {
        is State.Data -> renderSuccess(state)
        is State.Loading -> showOnly(views, progressView)
        is State.Error -> showOnly(views, retryButton)
    }.exhaustive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_breakdown_rewards)

        // The toolbar's navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        if (intent.hasExtra(EXTRA_SINCE)) {
            since = intent.getSerializableExtra(EXTRA_SINCE) as Instant
        }

        breakdown = intent.getParcelableExtra<NewBreakdownDTO>(EXTRA_BREAKDOWN)!!.toDomain()
        rewardsStatus = intent.getSerializableExtra(EXTRA_STATUS) as RewardsStatus
        userStatus = intent.getSerializableExtra(EXTRA_USER_STATUS) as ContestType
        (applicationContext as RewardsComponentHolder).rewardsComponent.getNewBreakdownRewardsBuilder()
                .view(this)
                .activity(this)
                .container(findViewById<View>(android.R.id.content) as ViewGroup)
                .since(since)
                .rewardsStatus(rewardsStatus)
                .build()
                .inject(this)

        // The presenter has just been injected. Registering it here lets its onCreate subscribe to
        // the store and to wishes.
        lifecycle.addObserver(presenter)
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the presenter after the presenter's onDestroy has cleared its subscriptions.
        lifecycle.removeObserver(presenter)
    }

    /**
     * The builder collects the view, the activity, the content container, the rewards status and
     * the optional since before build. The component is obtained from RewardsComponentHolder.
     */
    interface Component {

        fun inject(activity: NewBreakdownRewardsActivity)

        interface Builder {

            fun view(view: NewBreakdownRewardsView): Builder

            fun activity(activity: BaseActivity): Builder

            fun container(view: ViewGroup): Builder

            fun rewardsStatus(rewardsStatus: RewardsStatus): Builder

            // Nullable to match the optional start-instant extra.
            fun since(sinceDate: Instant?): Builder

            fun build(): Component
        }
    }
}
