/*
 * Shows an editorial's posts in a two-column grid under a top bar, and turns clicks,
 * pull-to-refresh and scrolling into EditorialPostsIntent values. Key.createView builds the view,
 * injects it through the discover component, then sets title and description before calling
 * setUpViews, which reads both. getCyvoRa merges the relay of click and refresh intents with a
 * Scroll intent whenever the last visible item changes. The presenter pushes a FeedState into
 * showPost, which stops the refresh spinner and picks one of progress, retry, empty view or list
 * to show next to the top bar.
 */
package com.b21.feature.discover.editorial.feature.posts

import android.app.Activity
import android.content.Context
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
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.presentation.hashtags.TopBarView
import com.bumptech.glide.RequestManager
import app.discover.di.DiscoverDimenId
import com.zenrizo.R
import app.discover.di.getDiscoverComponent
import discover.editorial.posts.EditorialPostsScreen
import app.feed.FeedState
import app.feed.findLinkMatch
import app.feed.styleBracketLinks
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import lifecycle.LifecycleView
import userline.data.Post
import app.ui.factory.UuidViewFactory
import io.reactivex.Observable
import app.model.Page
import base.BaseActivity
import app.widget.PostsAdapter
import app.widget.SpacingDecoration
import app.widget.ViewUtils
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class EditorialPostsView(context: Context) : LifecycleView<EditorialPostsPresenter>(context), EditorialPostsScreen,
    PostsAdapter.PostListener {

  interface Component {
    fun inject(view: EditorialPostsView)

    interface Builder {
      fun withActivity(activity: BaseActivity): Builder

      fun withTitle(title: String): Builder

      fun build(): Component

      fun withId(id: String): Builder

      fun withView(view: EditorialPostsScreen): Builder
    }
  }

  /**
   * Key carrying the arguments needed to create the view.
   */
  @Parcelize
  data class Key(
    private val title: String, private val description: String, private val id: String,
  ) : UuidViewFactory<EditorialPostsView>() {

    override fun createView(
      activity: Activity, parent: ViewGroup,
    ): EditorialPostsView {
      val view = EditorialPostsView(activity)

      activity.getDiscoverComponent()
        .postsComponent()
        .withView(view)
        .withActivity(activity as BaseActivity)
        .withTitle(title)
        .withId(id)
        .build()
        .inject(view)

      // These lateinit fields must be set before setUpViews, which reads them for the top bar;
      // calling it first would throw.
      view.title = title
      view.description = description
      view.setUpViews()
      return view
    }
  }

  @Inject override lateinit var presenter: EditorialPostsPresenter

  @Inject internal lateinit var displaySize: Point
  @Inject lateinit var activity: Activity
  @Inject internal lateinit var requestManager: RequestManager
  lateinit var title: String
  lateinit var description: String

  /**
   * A PublishRelay does not replay, so a click or refresh sent before getCyvoRa is subscribed is
   * dropped.
   */
  private val eventsRelay: Relay<EditorialPostsIntent> = PublishRelay.create()
  private val topBar: TopBarView by bindView(R.id.topBar)
  private val progress by bindView<View>(R.id.progress)
  private val retry by bindView<View>(R.id.retry)
  private val rvPosts by bindView<RecyclerView>(R.id.rvPosts)
  private val emptyView by bindView<View>(R.id.emptyView)
  private val refreshLayout by bindView<SwipeRefreshLayout>(R.id.refreshLayout)

  /**
   * The set ViewUtils.showOnly chooses from in each render state below.
   */
  private val views by bindViews<View>(
    R.id.progress, R.id.retry, R.id.rvPosts,
    R.id.emptyView, R.id.topBar,
  )

  override fun getCyvoRa(): Observable<EditorialPostsIntent> {
    // The cast holds because the GridLayoutManager set in setupRecyclerView extends
    // LinearLayoutManager. distinctUntilChanged drops scroll events that leave the last visible
    // position unchanged, so positions 7, 7, 8 give Scroll(7) then Scroll(8).
    return Observable.merge(
      eventsRelay,
      rvPosts.scrollEvents().map { (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
        .distinctUntilChanged()
        .map { EditorialPostsIntent.Scroll(it) }
    )
  }

  fun setUpViews() {
    // Inflation attaches the layout to this view, and the bindView lookups used below only find
    // their views after it.
    LayoutInflater.from(context).inflate(R.layout.editorialPosts, this, true)

    topBar.setNavigationOnClickListener { activity.onBackPressed() }
    topBar.title = title
    bindDescription(description)
    setupRecyclerView()

    retry.setOnClickListener { eventsRelay.accept(EditorialPostsIntent.Refresh) }
    refreshLayout.setOnRefreshListener { eventsRelay.accept(EditorialPostsIntent.Refresh) }
  }

  private fun setupRecyclerView() {
    val layoutManager = GridLayoutManager(context, 2)
    layoutManager.initialPrefetchItemCount = 1
    // The lookup casts the adapter to PostsAdapter, and renderPosts is the only place that sets
    // one.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // Items of view type 2 take the full row, everything else a single column
        return when ((rvPosts.adapter as PostsAdapter).getItemViewType(position)) {
          1 -> 1
          2 -> 2
          else -> 1
        }
      }
    }
    rvPosts.layoutManager = layoutManager
    rvPosts.addItemDecoration(SpacingDecoration(context, DiscoverDimenId.discoverSpacing))
  }

  private fun bindDescription(description: String) {
    // With a link match, the styled text is shown and the match's first group value goes to the
    // top bar's long-click listener; without one, the plain text is shown.
    val match = description.findLinkMatch()
    if (match != null) {
      val spannable = description.styleBracketLinks(context, match)
      topBar.description = spannable
      topBar.setLongClickListener(match.groupValues.first())
    } else {
      topBar.description = description
    }
  }

  private fun showProgress() {
    ViewUtils.showOnly(views, progress, topBar)
  }

  private fun showRetry() {
    ViewUtils.showOnly(views, retry, topBar)
    topBar.setExpanded(false, false)
  }

  private fun renderPosts(postsPage: Page<List<Post>>) {
    val items = postsPage.data
    when {
      items.isEmpty() -> {
        ViewUtils.showOnly(views, emptyView, topBar)
        topBar.setExpanded(false, false)
      }

      else -> {
        ViewUtils.showOnly(views, rvPosts, topBar)
        // The adapter is reused across renders so only its data changes; a new one gets half the
        // display width as its size, e.g. 1080 px gives 540, one per grid column.
        val existingAdapter = rvPosts.adapter as? PostsAdapter
          ?: PostsAdapter(requestManager, this, displaySize.x / 2)
        // The loader stays visible while the page has a next key and goes away on the last page.
        existingAdapter.setPosts(posts = items, loaderVisible = postsPage.next != null)
        // The adapter is attached only on the first render, after its posts are set.
        if (rvPosts.adapter == null) rvPosts.adapter = existingAdapter
      }
    }
  }

  override fun onLoadMore() {
  }

  override fun showPost(postsPageState: FeedState) {
    // The swipe spinner stops on every state, including a new loading state.
    refreshLayout.setRefreshing(false)
    // IdleState shows the retry screen, and ProductData throws because this screen only renders
    // posts.
    when (postsPageState) {
      is FeedState.PostData -> renderPosts(postsPage = postsPageState.page)
      is FeedState.ProductData -> throw IllegalStateException("Cannot render products on posts screen")
      is FeedState.IdleState -> showRetry()
      is FeedState.LoadingState -> showProgress()
    }
  }

  /**
   * The editorial title travels with the post id in the intent.
   */
  override fun onPostClick(postId: String) {
    eventsRelay.accept(EditorialPostsIntent.SelectPost(postId = postId, editorialTitle = title))
  }
}
