/*
 * Shows a user's posts in a two-column grid and switches among a spinner, a retry view, an empty
 * state and the list. The companion create injects the view through the component's profile
 * builder and then calls initView. initView reads requestManager and displaySize, so it must come
 * after injection. The presenter pushes state through the LooksView callbacks. It gets back post
 * taps, load-more spinner sightings and the last visible position on each scroll. It observes the
 * lifecycle only while the view is attached.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import bindings.bindViews
import com.bumptech.glide.RequestManager
import app.core.Refreshable
import app.di2.AppComponent
import javax.inject.Inject
import userline.data.Post
import com.zenrizo.R
import app.profile.closet.LooksView
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class ProfileLooksView(context: Context) : FrameLayout(context), LooksView, PostsAdapter.PostListener,
    Refreshable {

    private val progressBar by bindView<ContentLoadingProgressBar>(R.id.progressBar)
    private val retryView by bindView<View>(R.id.retryView)

    private val emptyText by bindView<TextView>(R.id.emptyText)
    private val emptyButton by bindView<Button>(R.id.emptyButton)

    private val looks by bindView<RecyclerView>(R.id.looks)
    private val views by bindViews<View>(
        R.id.looks,
        R.id.progressBar,
        R.id.retryView,
        R.id.emptyText,
        R.id.emptyButton
    )
    private lateinit var adapter: PostsAdapter

    @Suppress("LateinitUsage")
    @Inject lateinit var presenter: ProfileLooksPresenter

    @Suppress("LateinitUsage")
    @Inject lateinit var displaySize: Point

    @Suppress("LateinitUsage")
    @Inject lateinit var lifecycle: Lifecycle

    @Suppress("LateinitUsage")
    @Inject lateinit var refWatcher: app.di3.ObjectWatcher

    @Suppress("LateinitUsage")
    lateinit var userId: String

    @Suppress("LateinitUsage")
    @Inject internal lateinit var requestManager: RequestManager

    private lateinit var postsLayoutManager: GridLayoutManager

    interface ProfileLooksInjector {
        fun inject(screen: ProfileLooksView)

        interface Builder {
            fun screen(screen: ProfileLooksView): Builder

            fun userId(userId: String): Builder

            fun build(): ProfileLooksInjector
        }
    }

    override fun showRetry() {
        views.showOnly(retryView)
    }

    /**
     * showOnly first makes both the button and the text visible, and the branch then overrides the
     * button. On the user's own profile it stays visible and navigates back when clicked. On
     * another user's profile it is GONE, which leaves only the text.
     */
    override fun showEmptyState(onMyProfile: Boolean) {
        views.showOnly(emptyButton, emptyText)
        val textResId: Int = if (onMyProfile) {
            emptyButton.visibility = View.VISIBLE
            emptyButton.setOnClickListener {
                presenter.navigateBack()
            }
            R.string.emptyLooksOwnProfile
        } else {
            emptyButton.visibility = View.GONE
            R.string.emptyLooksOtherProfile
        }
        emptyText.setText(textResId)
    }

    /**
     * The adapter is attached only on the first call. Later calls only hand new posts, and the
     * more-to-load flag, to the same adapter.
     */
    override fun showLooks(posts: List<Post>, thereAreMore: Boolean) {
        adapter.setPosts(posts, thereAreMore)
        views.showOnly(looks)
        if (looks.adapter == null) {
            looks.adapter = adapter
        }
    }

    override fun onPostClick(postId: String) {
        presenter.openPost(postId)
    }

    /**
     * Every scroll event becomes the last visible adapter position. LATEST keeps only the newest
     * position when the subscriber falls behind.
     */
    override fun getLooksRecyclerObservable(): io.reactivex.Flowable<Int> =
        looks.scrollEvents()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .map {
                postsLayoutManager.findLastVisibleItemPosition()
            }

    /**
     * This PostListener callback only reports to the presenter that the loading spinner was seen.
     */
    override fun onLoadMore() {
        presenter.trackSpinnerSeen()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.profileLooksView, this, true)

        // Each grid cell is given half the display width to match the two columns. For example, a
        // display 1080 px wide gives 540.
        adapter = PostsAdapter(requestManager, this, displaySize.x / 2)

        postsLayoutManager = GridLayoutManager(context, 2)
        postsLayoutManager.setOrientation(1)
        // Item view type 1 takes one column; type 2 spans the whole row
        postsLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                1 -> 1
                2 -> 2
                else -> throw RuntimeException("wtf?")
            }
        }
        looks.layoutManager = postsLayoutManager

        // This is the dimension resource id, not a pixel size. SpacingDecoration receives it
        // together with the context.
        val dividerSpacing = R.dimen.looksGridSpacing
        looks.addItemDecoration(SpacingDecoration(context, dividerSpacing))

        // Retry shows the spinner before the presenter reloads the posts, the same sequence as
        // refresh.
        retryView.setOnClickListener {
            views.showOnly(progressBar)
            presenter.refreshPosts()
        }
    }

    override fun refresh() {
        views.showOnly(progressBar)
        presenter.refreshPosts()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        // The presenter stops observing before super runs. The detached view is then passed to
        // refWatcher.
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    companion object {
        /**
         * The order matters because initView uses the injected requestManager and displaySize.
         * Calling it before inject would hit uninitialized lateinit fields.
         */
        fun create(context: Context, component: AppComponent, userId: String): ProfileLooksView {
            val screen = ProfileLooksView(context)
            component.profileBuilder()
                .screen(screen)
                .userId(userId)
                .build()
                .inject(screen)
            screen.initView()
            return screen
        }
    }
}
