/*
 * Builds a screen that shows the posts for a list of hashtags in a two-column grid, with a
 * horizontal strip of selectable hashtags when there is more than one. A Key creates the screen
 * through key2Layout, which injects dependencies, sets the lateinit fields and only then calls
 * setupView. Taps, retries, refreshes and grid scroll positions go to the presenter through the
 * cyvoRa stream. The presenter sends HashtagFilterState back through render, which picks the
 * visible child views and fills both adapters.
 */
package com.zenrizo.clean.presentation.hashtags

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lifecycle.PresenterView
import app.di2.ActivityUtilsProvider
import app.extensions.withStyle
import app.ui.factory.UuidViewFactory
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import app.widget.ViewUtils
import com.jakewharton.rxrelay2.Relay
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import hashtags.ErrorType
import hashtags.HashtagAdapter
import hashtags.HashtagFilterState
import hashtags.HashtagView
import hashtags.SelectableHashtag
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize
import io.reactivex.Observable
import bindings.ViewBindings
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import decoration.ItemDecorations

/**
 * Shows posts for one or more hashtags in a two-column grid. It has a row of selectable hashtags
 * only when there are two or more, and reports user actions through cyvoRa.
 */
class HashtagFilterScreen(context: Context) : PresenterView<HashtagFilterPresenter>(context),
    HashtagView, PostsAdapter.PostListener {

    //<editor-fold desc="View accessors">
    private val topBar: TopBarView by ViewBindings.bindView(this, R.id.topBar)
    private val progress: View by ViewBindings.bindView(this, R.id.progress)
    private val retry: View by ViewBindings.bindView(this, R.id.retry)
    private val rvPosts: RecyclerView by ViewBindings.bindView(this, R.id.rvPosts)
    private val rvHashtags: RecyclerView by ViewBindings.bindView(this, R.id.rvHashtags)
    private val emptyView: View by ViewBindings.bindView(this, R.id.emptyView)
    private val errorText: TextView by ViewBindings.bindView(this, R.id.errorText)
    private val refreshLayout: SwipeRefreshLayout by ViewBindings.bindView(this, R.id.refreshLayout)
    /**
     * The views that the showOnly calls in render switch between; rvHashtags and refreshLayout are
     * not in this list.
     */
    private val views: List<View> by ViewBindings.bindViews(
        this,
        R.id.progress,
        R.id.retry,
        R.id.rvPosts,
        R.id.emptyView,
        R.id.errorText,
        R.id.topBar
    )
    //</editor-fold>

    override lateinit var presenter: HashtagFilterPresenter
    /**
     * A PublishRelay never ends with an error or completion, and a subscriber receives only the
     * intents accepted after it subscribes.
     */
    private val intentSubject: Relay<HashtagFilterIntent> = com.jakewharton.rxrelay2.PublishRelay.create()
    internal lateinit var displaySize: Point
    lateinit var activity: Activity
    internal lateinit var requestManager: RequestManager
    lateinit var hashtags: List<String>
    lateinit var title: String
    lateinit var description: String

    /**
     * Each read builds a new merged Observable with its own scroll binding, so it must be read
     * after setupView has inflated the layout and installed the GridLayoutManager that the cast
     * relies on.
     */
    override val cyvoRa: Observable<HashtagFilterIntent>
        get() {
            // Every scroll event reports a position taken from the posts grid
            val scroll = rvPosts.scrollEvents().map {
                val index =
                    (rvPosts.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                HashtagFilterIntent.Scroll(index)
            }
            return Observable.merge(intentSubject, scroll)
        }

    interface Component {
        fun inject(activity: HashtagFilterScreen)

        interface Builder {
            fun view(view: HashtagView): Builder
            fun hashtags(hashtags: List<String>): Builder
            fun title(title: String): Builder
            fun build(): Component
        }
    }

    @Parcelize
    data class Key(
        private val hashtags: List<String>,
        private val title: String,
        private val description: String = ""
    ) :
        UuidViewFactory<HashtagFilterScreen>() {

        /**
         * A single tag becomes both the list and the title: "cats" gives hashtags ["cats"], title
         * "#cats" and an empty description, so the hashtag strip stays hidden.
         */
        constructor(hashtag: String) : this(listOf(hashtag), "#$hashtag")

        /**
         * The activity must implement ActivityUtilsProvider, or the cast throws
         * ClassCastException; parent is not used.
         */
        override fun createView(activity: Activity, parent: ViewGroup): HashtagFilterScreen {
            return key2Layout(
                activity,
                (activity as ActivityUtilsProvider).activityUtils.hashtagFilterBuilder(),
                hashtags,
                title,
                description
            )
        }
    }

    fun setupView() {
        // Inflating with attachToRoot set to true makes this view the parent of the layout, so the
        // lazy bindView lookups below can find the children.
        LayoutInflater.from(context).inflate(R.layout.hashtagFilterScreen, this, true)

        topBar.setNavigationOnClickListener { activity.onBackPressed() }
        topBar.title = title
        topBar.description = description
        setupPosts()
        setupHashtags()

        // Both the retry button and pull-to-refresh send Retry; render turns the refresh spinner
        // off again whatever state comes back.
        retry.setOnClickListener { intentSubject.accept(HashtagFilterIntent.Retry) }
        refreshLayout.setOnRefreshListener { intentSubject.accept(HashtagFilterIntent.Retry) }
    }

    private fun setupHashtags() {
        // With zero or one hashtag the strip is removed and the top bar gets an extra bottom
        // margin instead; renderPosts later checks this visibility to decide whether to fill the
        // strip.
        if (hashtags.size < 2) {
            rvHashtags.visibility = View.GONE
            topBar.setDescriptionBottomMargin(resources.getDimension(R.dimen.descriptionBottomMargin).roundToInt())
        } else {
            rvHashtags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val spacing = ItemDecorations.with(context)
                .spacing(0, R.dimen.hashtagSpacing)
                .build()
            rvHashtags.addItemDecoration(spacing)
        }
    }

    private fun setupPosts() {
        val gm = GridLayoutManager(context, 2)
        // 1 is RecyclerView.VERTICAL, so rows are stacked downwards with two spans per row.
        gm.orientation = 1
        gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 2 fill the whole row, all others take one column
                return when ((rvPosts.adapter as PostsAdapter).getItemViewType(position)) {
                    1 -> 1
                    2 -> 2
                    else -> 1
                }
            }
        }
        rvPosts.layoutManager = gm
        rvPosts.addItemDecoration(SpacingDecoration(context, R.dimen.postSpacing))
    }

    override fun onLoadMore() {
        intentSubject.accept(HashtagFilterIntent.Close)
    }

    override fun onPostClick(postId: String) {
        intentSubject.accept(HashtagFilterIntent.SelectPost(postId))
    }

    override fun render(state: HashtagFilterState) {
        // Stopped first so that every outcome, including errors, ends the pull-to-refresh
        // animation.
        refreshLayout.isRefreshing = false
        when (state.errorType) {
            ErrorType.DEFAULT -> {
                // A general error shows only the retry button and the collapsed top bar.
                ViewUtils.showOnly(views, retry, topBar)
                topBar.setExpanded(false, false)
            }
            ErrorType.FORBIDDEN_HASHTAG -> {
                showForbiddenError()
            }
            ErrorType.NONE -> {
                renderPosts(state)
            }
        }
    }

    private fun renderPosts(state: HashtagFilterState) {
        // While loading, only the progress view and top bar are shown, and the hashtag strip is
        // not updated.
        if (state.isLoading) ViewUtils.showOnly(views, progress, topBar)
        else {
            val page = state.postsPage
            val posts = page.data
            if (posts.isEmpty()) {
                ViewUtils.showOnly(views, emptyView, topBar)
                topBar.setExpanded(false, false)
            } else {
                ViewUtils.showOnly(views, rvPosts, topBar)
                val currentAdapter = rvPosts.adapter
                // Reusing an existing adapter keeps the list attached between renders; a new one
                // is given half the display width as the item size, so a 1080 px wide display
                // gives 540.
                val adapter =
                    if (currentAdapter is PostsAdapter) currentAdapter else PostsAdapter(
                        requestManager, this, displaySize.x / 2
                    )
                // The second argument is true only when the page has a next link.
                adapter.setPosts(posts, page.next != null)
                if (rvPosts.adapter == null) rvPosts.adapter = adapter
            }
            // The strip is filled even when the posts list is empty, since this check sits outside
            // the empty branch.
            if (rvHashtags.visibility == View.VISIBLE) {
                val adapter = rvHashtags.adapter
                val hAdapter = if (adapter is HashtagAdapter) adapter
                else HashtagAdapter(onHashtagClick = {
                    intentSubject.accept(HashtagFilterIntent.SelectHashtag(it.hashtag.removePrefix("#")))
                })
                hAdapter.setHashtags(hashtags.map {
                    SelectableHashtag(
                        it,
                        isSelected = state.selectedHashtag != null &&
                                    state.selectedHashtag == it
                    )
                })
                if (rvHashtags.adapter == null) rvHashtags.adapter = hAdapter
            }
        }
    }

    private fun showForbiddenError() {
        ViewUtils.showOnly(views, errorText, topBar)
        topBar.setExpanded(false)
        // Uses only the first hashtag; with an empty list the generic message is shown instead.
        val hashtag = hashtags.firstOrNull()
        errorText.text = if (hashtag == null) context.getString(R.string.forbiddenError) else {
            val sentence = context.getString(R.string.forbiddenHashtagError, hashtag)
            // The formatted sentence is split on "#tag" so the tag can be bolded: for "cats" and a
            // sentence "#cats is blocked", parts are "" and " is blocked", giving a bold "#cats"
            // followed by " is blocked".
            val parts = "#$hashtag".let { sentence.split(it) }
            SpannableStringBuilder().apply {
                append(parts[0])
                append("#$hashtag".withStyle(Typeface.BOLD))
                append(parts[1])
            }
        }
    }


    companion object {
        /**
         * The component is built with the new screen as its view and injected before the hashtags,
         * title and description are assigned. setupView runs last because it reads those fields
         * and bindView needs the inflated layout.
         */
        private fun key2Layout(
            context: Context,
            componentBuilder: Component.Builder,
            hashtags: List<String>,
            title: String,
            description: String
        ): HashtagFilterScreen {
            val screen = HashtagFilterScreen(context)
            val component = componentBuilder
                .view(screen)
                .hashtags(hashtags)
                .title(title)
                .build()

            component.inject(screen)
            screen.hashtags = hashtags
            screen.title = title
            screen.description = description
            screen.setupView()

            return screen
        }
    }
}
