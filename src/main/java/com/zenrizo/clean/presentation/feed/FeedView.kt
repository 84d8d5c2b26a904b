/*
 * Renders a feed of posts and sends what the user does back to the presenter. Key.createView
 * builds the view, injects it through the Dagger subcomponent, sets feedType and listener, and
 * only then calls initView, because showState reads feedType. State from the presenter reaches the
 * screen container and adapter through showState. User input leaves through events, which merges
 * the relay with the refresh, retry and scroll bindings. The presenter observes the lifecycle only
 * while the view is attached, and showPublishedPost sets a flag that the next non-empty Data state
 * uses to jump to the top.
 */
package com.zenrizo.clean.presentation.feed

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.EventSource
import app.chat.MessageDialog
import app.crop.ClipboardHelper
import app.di2.ActivityUtilsProvider
import app.domain.chat.Message
import app.extensions.isAppInstalled
import feed.adapter.UserlineAdapter
import app.feed.post.PostView as PostItemView
import app.feed.home.FeedType
import app.feed3.FeedNews
import app.feed3.FeedState
import app.feed3.PageInserter
import app.feed3.RandomIntAdapter
import app.resources.LayoutIds
import app.resources.StringIds
import com.zenrizo.R
import app.tutorial.TutorialController
import app.ui.factory.ViewFactory
import app.util.exhaustive
import com.zenrizo.clean.presentation.post.PostView
import com.zenrizo.clean.presentation.post.TagsPreviewLayout
import dagger.BindsInstance
import dagger.Subcomponent
import views.MessageBanner
import java.io.Serializable
import javax.inject.Inject
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks

class FeedView(context: Context) : TagsPreviewLayout(context), app.feed.home.FeedView {

  @Subcomponent
  interface FeedComponent : PostView {
    fun inject(screen: FeedView)

    @Subcomponent.Builder
    interface FeedComponentBuilder {
      @BindsInstance fun setParent(parent: ViewGroup): FeedComponentBuilder

      @BindsInstance fun setScreen(screen: FeedView): FeedComponentBuilder

      @BindsInstance fun setFeedType(feedType: FeedType): FeedComponentBuilder

      @BindsInstance fun setEventSource(eventSource: EventSource): FeedComponentBuilder

      @BindsInstance fun setClickListener(clickListener: () -> Unit): FeedComponentBuilder

      // Receives whether the messaging app checked by package name in createView is installed.
      @BindsInstance fun setInstalled(isInstalled: Boolean): FeedComponentBuilder
      fun build(): FeedComponent
    }
  }

  /**
   * Parcelable factory that describes a feed screen by its type and click listener and builds the
   * view for it.
   */
  class Key(private val type: FeedType, private val clickListener: () -> Unit) : ViewFactory<FeedView> {

    /**
     * The event source is FeedFollowing for FOLLOWING and ForYou for every other type; the
     * activity must implement ActivityUtilsProvider.
     */
    override fun createView(activity: Activity, parent: ViewGroup): FeedView {
      val view = FeedView(activity)
      (activity as ActivityUtilsProvider).activityUtils.feedComponentBuilder()
          .setScreen(view)
          .setParent(parent!!)
          .setInstalled(activity.isAppInstalled("com.whatsapp"))
          .setFeedType(type)
          .setEventSource(if (type == FeedType.FOLLOWING) EventSource.FeedFollowing else EventSource.ForYou)
          .setClickListener(clickListener)
          .build()
          .inject(view)
      view.feedType = type
      view.listener = clickListener
      view.initView()
      return view
    }

    override fun describeContents() = 0

    // Every key is considered equal, whatever its type or listener.
    override fun equals(other: Any?): Boolean {
      return other is Key
    }

    /**
     * A constant hash agrees with equals treating all keys as equal.
     */
    override fun hashCode(): Int {
      return 0
    }

    override fun toString(): String {
      return "Key(type=$type, clickListener=$clickListener)"
    }

    /**
     * Writes the type's enum name and then the listener; createFromParcel reads them back in the
     * same order, using FeedType.valueOf on the name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(type.name)
      parcel.writeSerializable(clickListener as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<Key> {
      override fun createFromParcel(parcel: Parcel) =
          Key(FeedType.valueOf(parcel.readString()!!), parcel.readSerializable() as () -> Unit)
      override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
    }
  }

  @Inject
  override lateinit var presenter: HomePresenter

  @Inject
  internal lateinit var component: FeedComponent

  @Inject
  internal lateinit var tutorialController: TutorialController

  @Inject
  internal lateinit var topSnackViewManager: MessageBanner

  @Inject
  lateinit var fragmentManager: FragmentManager

  @Inject
  lateinit var clipboardBuilder: ClipboardHelper

  /**
   * PublishRelay for events that do not come from view bindings, such as dialog callbacks and
   * published posts; it keeps no history, so an event accepted before anyone subscribes to events
   * is lost.
   */
  private val eventsRelay: com.jakewharton.rxrelay2.Relay<FeedEvent> = com.jakewharton.rxrelay2.PublishRelay.create()

  @Inject
  lateinit var adapter: UserlineAdapter

  /**
   * Set by Key.createView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var feedType: FeedType

  private lateinit var listener: () -> Unit

  @Inject
  @JvmField
  var screenWidth: Int = 0

  /**
   * Set by showPublishedPost and cleared by the next Data state that has posts, after that state
   * jumps the list to position 0.
   */
  private var scrollToTopPending: Boolean = false

  /**
   * Inflates the layout into this view, hides the toolbar and, whenever scrolling settles, checks
   * the first visible post cell for the tag tutorial.
   */
  fun initView() {
    LayoutInflater.from(context).inflate(LayoutIds.feedView, this, true)
    toolbar.visibility = View.GONE
    setupGestures()
    screenContainer.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        // Once scrolling stops, the post cell at the tracked position may show the tag tutorial.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager is LinearLayoutManager) {
          val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          val viewAtPosition = layoutManager.findViewByPosition(visibleItemPosition)
          if (viewAtPosition is PostItemView) {
            scrollToTagIfAttached(recyclerView, visibleItemPosition, viewAtPosition)
          }
        }
      }
    })
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifeCycle.addObserver(presenter)
  }

  /**
   * Shows a banner for a published post, with the image closest to half the screen width; a 1080
   * px screen asks findClosest for 540.
   */
  override fun showError(news: FeedNews) {
    when (news) {
      is FeedNews.PublishedPost -> {
        topSnackViewManager.showMessage(context.getString(StringIds.publicationNotification),
            news.post.image.findClosest(screenWidth / 2).url)
      }
    }.exhaustive
  }

  override fun onDetachedFromWindow() {
    lifeCycle.removeObserver(presenter)
    super.onDetachedFromWindow()
    refWatcher.watch(this)
  }

  /**
   * Each read builds new bindings. Scroll events become the last visible position, and
   * distinctUntilChanged drops repeats, so positions 5, 5, 6 give two RecyclerViewScroll events,
   * for 5 and 6.
   */
  override val events: io.reactivex.ObservableSource<FeedEvent> get() {
    val refreshes = screenContainer.refreshLayout.refreshes().map(RefreshMapper)
    val retryClicks = screenContainer.retry.clicks().map(RetryMapper)
    val scrollEvents = screenContainer.recyclerView.scrollEvents()
        .map(ScrollPositionMapper)
        .distinctUntilChanged()
        .map(ScrollEventMapper)

    return io.reactivex.Observable.merge(eventsRelay, refreshes, retryClicks, scrollEvents)
  }

  /**
   * Shows a dialog for the first message only, and an empty list throws NoSuchElementException.
   * All messages are marked read as soon as the dialog is shown, not when it is dismissed.
   */
  override fun showItems(messages: List<Message>) {
    val messageDialog: MessageDialog = MessageDialog.FACTORY.create(messages.first())
    messageDialog.setListener(object : MessageDialog.Listener {
      override fun onReplyClicked() {
        eventsRelay.accept(FeedEvent.Confirmed)
      }

      // Long-pressing a coupon emits CouponCopied, puts the coupon on the clipboard as a
      // plain-text clip and confirms with a toast.
      override fun onLinkLongPress(coupon: String, id: String) {
        eventsRelay.accept(FeedEvent.CouponCopied(coupon, id))
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clipboardBuilder.newPlainClip("accountMessageCoupon", coupon))
        Toast.makeText(context, context.getString(StringIds.couponCopied, coupon), Toast.LENGTH_SHORT).show()
      }

      override fun onDismiss() {
        eventsRelay.accept(FeedEvent.Dismissed)
      }
    })
    messageDialog.show(fragmentManager, "new_message")
    presenter.onMarkAllRead()
  }

  /**
   * An empty FOLLOWING page offers the listener through the empty-following view, and any other
   * empty page shows not-found. A page with posts attaches the adapter if needed and submits the
   * posts, with hasMore true when page.next is non-null.
   */
  override fun showState(viewState: FeedState) {
    when (viewState) {
      is FeedState.Unchanged -> {
        screenContainer.showNotFound()
      }
      is FeedState.Data -> {
        if (viewState.page.data.isEmpty() && feedType == FeedType.FOLLOWING) {
          screenContainer.showEmptyFollowing { listener() }
        } else if (viewState.page.data.isEmpty()) {
          screenContainer.showNotFound()
        } else {
          ensureAdapter()
          adapter.submitPosts(viewState.page.data, viewState.myUserId, viewState.page.next != null,
              viewState.isABTestPostCellActive, viewState.isABTestTagImprovementActive)
          screenContainer.stopRefreshing()
          // The else Unit keeps this branch an expression, because exhaustive makes the whole when
          // an expression.
          if (scrollToTopPending) {
            screenContainer.recyclerView.scrollToPosition(0)
            scrollToTopPending = false
          } else Unit
        }
      }
      is FeedState.Loading -> {
        screenContainer.showProgress()
      }
      is FeedState.Error -> screenContainer.showRetry()
    }.exhaustive
  }

  /**
   * Attaches the adapter only once, so later pages go to the existing adapter through submitPosts.
   */
  private fun ensureAdapter() {
    if (screenContainer.recyclerView.adapter == null) {
      screenContainer.recyclerView.adapter = adapter
      screenContainer.recyclerView.setHasFixedSize(true)
    }
  }

  fun refresh() {
    presenter.onRefresh()
  }

  /**
   * Handler() binds to the calling thread's looper, so the scroll runs HALF_DELAY ms later on that
   * thread.
   */
  fun scrollToTopWithDelay() {
    Handler().postDelayed({ instantScrollToTop() }, HALF_DELAY)
  }

  /**
   * The tag tutorial appears only when both the tag view and the share button of the cell are
   * attached to the window. The pair's string is handed to the tutorial with the tag view.
   */
  private fun scrollToTagIfAttached(recyclerView: RecyclerView, index: Int,
                                    viewAtPosition: PostItemView) {
    val tagView = viewAtPosition.tagView
    val viewAnchor = tagView.first
    val shareButtonView = viewAtPosition.shareButtonView.first
    val shareButtonVisible = shareButtonView != null && shareButtonView.isAttachedToWindow
    val tagVisible = viewAnchor != null && viewAnchor.isAttachedToWindow
    if (shareButtonVisible && tagVisible && viewAnchor != null) {
      showTagTutorial(recyclerView, index, viewAnchor, tagView)
    }
  }

  private fun showTagTutorial(recyclerView: RecyclerView, index: Int, viewAnchor: View, view: Pair<View?, String>) {
    // Scrolls the cell into place only when the controller asks for it; the tutorial is shown
    // either way.
    if (tutorialController.shouldScrollToTag()) {
      recyclerView.smoothScrollToPosition(index)
    }
    tutorialController.showTagTutorial(viewAnchor, view.second)
  }

  fun onLastVisibleItemChanged(old: Int) {
    presenter.onHomeFeedChanged(old)
  }

  private fun instantScrollToTop() {
    screenContainer.recyclerView.scrollToPosition(0)
  }

  private fun smoothScrollToTop() {
    screenContainer.recyclerView.smoothScrollToPosition(0)
  }

  /**
   * Shows the selected-tag tutorial on the tag tab, and only while the tag pager is attached.
   */
  override fun setSelectedTag(tagId: String) {
    if (tagsViewPager.isAttachedToWindow) {
      val tab = tagsViewPager.findViewById<View>(R.id.tagTab)
      tutorialController.showSelectedTagTutorial(tab, tagId)
    }
  }

  /**
   * Sets the flag before emitting the event, so the Data state that follows also resets to the
   * top, and smooth-scrolls to the top after 500 ms.
   */
  fun showPublishedPost(postId: String) {
    scrollToTopPending = true
    eventsRelay.accept(FeedEvent.PublishedPost(postId))
    Handler().postDelayed({ smoothScrollToTop() }, 500L)
  }

  companion object {
    /**
     * Delay in milliseconds used by scrollToTopWithDelay.
     */
    private const val HALF_DELAY = 150L
  }

  /**
   * Static helpers: one exposes a screen's tag-animation stream and one builds a PageInserter from
   * a RandomIntAdapter.
   */
  abstract class FeedViewCompanion {

    companion object FeedViewFactory {
      fun observeAnimateTagView(screen: FeedView): io.reactivex.Observable<String> {
        return screen.animateTagViewObservable
      }

      fun createFeedStore(randomInclusive: RandomIntAdapter): PageInserter<FeedItem, FeedItem.AdItem> {
        return PageInserter(randomInclusive)
      }
    }
  }
}
