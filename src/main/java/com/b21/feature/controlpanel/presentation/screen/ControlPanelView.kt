package com.b21.feature.controlpanel.presentation.screen

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.controlpanel.di.ControlPanelComponentProvider
import com.b21.feature.controlpanel.R
import com.bumptech.glide.RequestManager
import controlpanel.ControlPanelViewContract
import inbox.InboxItemStatus
import lifecycle.LifecycleView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import controlpanel.ControlPanelState
import ui.SnackbarHelper
import bindings.bindView
import bindings.bindViews
import app.widget.DividerDecoration
import app.widget.ViewUtils.showOnly
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import view.clicks.clicks

class ControlPanelView(context: Context) :
    LifecycleView<ControlPanelScreenPresenter>(context),
    ControlPanelViewContract,
    PostControlPanelAdapter.PostActionListener {

    companion object {
        fun create(activity: Activity, type: InboxItemStatus): ControlPanelView {

            // Throws ClassCastException unless the application context implements
            // ControlPanelComponentProvider and the activity is a BaseActivity.
            val view = ControlPanelView(activity)
            (activity.applicationContext as ControlPanelComponentProvider)
                .controlPanelComponent
                .builder()
                .view(view)
                .type(type)
                .activity(activity as BaseActivity)
                .build()
                .inject(view)
            // initViews reads inflater, displaySize, requestManager and type, which only inject
            // sets; calling it earlier throws UninitializedPropertyAccessException.
            view.initViews()
            return view
        }
    }

    private val progress: View by bindView(R.id.progress)
    private val retry: View by bindView(R.id.retry)
    private val postRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.refreshLayout)
    private val emptyStateMessage: TextView by bindView(R.id.emptyStateMessage)

    /**
     * The children render switches between; refreshLayout is not among them.
     */
    private val views: List<View> by bindViews(
        R.id.progress,
        R.id.retry,
        R.id.recyclerView,
        R.id.emptyStateMessage
    )

    lateinit var inflater: LayoutInflater
    internal lateinit var requestManager: RequestManager
    lateinit var postControlPanelAdapter: PostControlPanelAdapter

    override lateinit var presenter: ControlPanelScreenPresenter

    lateinit var snackbarHelper: SnackbarHelper

    /**
     * Carries adapter callbacks into intents alongside the widget event streams.
     */
    private val intentSubject: Relay<ScreenEvent> = PublishRelay.create()
    lateinit var displaySize: Point

    lateinit var type: InboxItemStatus

    fun initViews() {
        // Attaching to this view is what lets the bindView properties resolve their children.
        inflater.inflate(R.layout.view_control_panel, this, true)

        orientation = LinearLayout.VERTICAL

        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.F2(RecyclerView.VERTICAL)
        postRecyclerView.setLayoutManager(layoutManager)
        postRecyclerView.g(
            DividerDecoration(
                context,
                dividerRes = R.drawable.divider
            )
        )
        // Half the screen width, e.g. 1080 px wide gives 540 px image requests.
        val imageViewWidth = displaySize.x / 2
        postControlPanelAdapter =
            PostControlPanelAdapter(
                requestManager,
                this,
                resources,
                imageViewWidth,
                type
            )
        postRecyclerView.adapter = postControlPanelAdapter
    }

    override fun bind() {
        snackbarHelper.show(R.string.bind_message)
    }

    override fun render(state: ControlPanelState) {
        // Only a loaded page stops the pull-to-refresh spinner; loading and error states leave it
        // as it is.
        if (state is ControlPanelState.ContentLoadedState) {
            refreshLayout.isRefreshing = false
            val postControlPanelPage = state.postControlPanelPage
            val contentList = postControlPanelPage.posts
            // Null or empty nextCursor means no further page, so the adapter gets no loader row.
            val hasMore = postControlPanelPage.nextCursor.isNullOrEmpty().not()
            postControlPanelAdapter.submitPosts(contentList, hasMore = hasMore)
            // An empty page shows the empty message even if hasMore is true.
            if (contentList.isNotEmpty()) {
                showOnly(views, postRecyclerView)
            } else {
                showOnly(views, emptyStateMessage)
            }
        } else if (state is ControlPanelState.LoadingState) {
            showOnly(views, progress)
        } else if (state is ControlPanelState.ErrorState) {
            showOnly(views, retry)
        }
    }

    override fun onPostClicked(postId: String) {
        intentSubject.accept(ScreenEvent.OpenPostDetail(postId))
    }

    override fun unbind() {
        snackbarHelper.show(R.string.unbind_message)
    }

    // Built on each access, since the bound views only exist after initViews().
    override val intents: ObservableSource<ScreenEvent>
        get() = Observable.merge(
            listOf(
                intentSubject,
                retry.clicks().map { ScreenEvent.ScreenOpened },
                postRecyclerView.scrollEvents()
                    .map {
                        (postRecyclerView.layoutManager as LinearLayoutManager).d2()
                    }
                    .map { ScreenEvent.Scroll(it) },
                refreshLayout.refreshes().map { ScreenEvent.ScreenOpened }
            )
        )

    override fun onNewTagClicked(firstTagId: String) {
        // Only the NEW list reports posts as seen; other statuses drop the callback.
        if (type == InboxItemStatus.NEW)
            intentSubject.accept(ScreenEvent.SeenPost(firstTagId))
    }

    override fun onDiscardClicked(firstTagId: String) {
        intentSubject.accept(ScreenEvent.DiscardPost(firstTagId))
    }

    override fun release() {
        snackbarHelper.show(R.string.release_message)
    }

    override fun onApproveClicked(firstTagId: String) {
        intentSubject.accept(ScreenEvent.ApprovePost(firstTagId))
    }

    /**
     * inject fills the lateinit fields that create and initViews depend on.
     */
    interface ControlPanelViewComponent {
        interface Builder {
            fun view(
                view: ControlPanelViewContract
            ): Builder

            fun type(postType: InboxItemStatus): Builder

            fun activity(
                activity: BaseActivity
            ): Builder

            fun build(): ControlPanelViewComponent
        }

        fun inject(view: ControlPanelView)
    }
}
