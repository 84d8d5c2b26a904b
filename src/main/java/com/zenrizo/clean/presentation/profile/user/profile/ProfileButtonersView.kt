/*
 * A FrameLayout shows one user's posts in a two-column grid and serves as the BrandProfileView for
 * an injected presenter. It has to be built through create, which injects fields, sets isMe and
 * only then calls initView, because the adapter and the control panel read isMe and the view
 * bindings need the inflated layout. The presenter pushes data in through showPosts and the
 * loading calls. It gets back scroll positions, post clicks, reload requests from retry and
 * refresh, and control panel taps. The presenter observes the injected lifecycle only while this
 * view is attached to a window.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import app.core.Refreshable
import app.di2.AppComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import app.di3.ObjectWatcher
import userline.data.Post
import com.zenrizo.R
import app.profile.closet.BrandProfileView
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import bindings.bindViews
import bindings.bindView
import app.widget.SpacingDecoration
import app.widget.ViewUtils.showOnly

class ProfileButtonersView(context: Context) :
    FrameLayout(context),
    BrandProfileView,
    ProfilePostsAdapter.PostClickListener,
    Refreshable {
    @Inject lateinit var presenter: ProfileBrandButtonersPresenter

    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var refWatcher: ObjectWatcher
    @Inject lateinit var fragmentManager: FragmentManager
    @Inject internal lateinit var requestManager: RequestManager

    @Inject lateinit var userId: String
    /**
     * Read only inside initView, so it must be set before initView; later changes affect neither
     * the adapter nor the control panel.
     */
    private var isMe: Boolean = false

    private val buttoners: RecyclerView by bindView(R.id.buttoners)
    private val buttonersWrap: LinearLayout by bindView(R.id.buttonersWrap)
    private val controlPanel: View by bindView(R.id.controlPanel)
    private val progressBar: ContentLoadingProgressBar by bindView(R.id.progressBar)
    private val retryView: View by bindView(R.id.retryView)

    /**
     * The three views that showOnly switches between.
     */
    private val views: List<View> by bindViews(R.id.buttonersWrap, R.id.progressBar, R.id.retryView)
    private lateinit var adapter: ProfilePostsAdapter
    private lateinit var buttonersLayoutManager: GridLayoutManager

    fun setMe(isMe: Boolean) {
        this.isMe = isMe
    }

    override fun showLoading() {
        views.showOnly(retryView)
    }

    override fun onPostClick(postId: String) {
        presenter.openPost(postId)
    }

    /**
     * The adapter is attached on the first showPosts, so the RecyclerView has no adapter until
     * data arrives. Later calls only replace the data.
     */
    override fun showPosts(posts: List<Post>, showFooter: Boolean) {
        adapter.setPosts(posts, showFooter)
        views.showOnly(buttonersWrap)
        if (buttoners.adapter == null) {
            buttoners.adapter = adapter
        }
    }

    /**
     * Each scroll event becomes the last visible adapter position, and LATEST keeps only the
     * newest one for a slow consumer. It uses buttonersLayoutManager, so it must not be called
     * before initView.
     */
    override fun getPostsRecyclerObservable(): Flowable<Int> {
        return buttoners.scrollEvents()
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                buttonersLayoutManager.findLastVisibleItemPosition()
            }
    }

    override fun refresh() {
        views.showOnly(progressBar)
        presenter.reload()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removeObserver in onDetachedFromWindow, so the presenter receives lifecycle
        // events only while this view is attached.
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.profileButtonersView, this, true)

        adapter = ProfilePostsAdapter(
            requestManager = requestManager,
            listener = this,
            clickable = true,
            isMe = isMe
        )

        // Two columns.
        buttonersLayoutManager = GridLayoutManager(context, 2).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        // A post takes one column and the footer takes both; any other type throws. Example: with
        // 3 posts and a footer, posts 0 and 1 fill row one, post 2 sits alone in row two, and the
        // footer moves to row three because it needs both spans.
        buttonersLayoutManager
            .spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    ProfilePostsAdapter.PROFILE_POST_VIEW -> 1
                    ProfilePostsAdapter.FOOTER_VIEW -> 2
                    else -> throw RuntimeException("wtf?")
                }
            }
        }
        // The control panel is shown only on the user's own profile.
        controlPanel.visibility = if (isMe) View.VISIBLE else View.GONE
        buttoners.layoutManager = buttonersLayoutManager
        buttoners.addItemDecoration(SpacingDecoration(context, R.dimen.buttonersSpacing))
        retryView.setOnClickListener {
            views.showOnly(progressBar)
            presenter.reload()
        }
        controlPanel.setOnClickListener {
            presenter.openBrandPage()
        }
    }

    companion object {
        fun create(context: Context, component: AppComponent, userId: String, isMe: Boolean): ProfileButtonersView =
            ProfileButtonersView(context)
                .apply {
                    component
                        .profileDetailBuilder()
                        .withScreen(this)
                        .withUserId(userId)
                        .build()
                        .inject(this)
                    setMe(isMe)
                    initView()
                }
    }

    interface ProfileButtonersComponent {
        fun inject(view: ProfileButtonersView)

        interface Builder {
            fun withScreen(screen: ProfileButtonersView): Builder
            fun withUserId(userId: String): Builder
            fun build(): ProfileButtonersComponent
        }
    }
}
