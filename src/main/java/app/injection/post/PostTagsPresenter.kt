/*
 * Handles the product-tag actions of one post cell: it holds the current post and viewer id, logs
 * analytics for taps, likes and hides, and passes actions to the view, use cases and navigator.
 * setPost must run before any other method, because post and myUserId are lateinit. setPost also
 * drops any live tag subscription, so subscribeToTags has to be called again after it. Selected
 * tag ids arrive on an Rx stream and reach the view on the main scheduler.
 */
package app.injection.post

import android.view.View.GONE
import android.view.View.VISIBLE
import app.abtest.PostCellAbTest
import app.abtest.SuperlinksRewardsStatus
import app.analytics2.EventSource
import app.analytics2.PostEventTracker
import app.analytics2.ProductEventLogger
import app.analytics2.UiComponent
import app.feed.home.PostActionListener
import app.feed2.ClosetSource
import app.feed2.PostActions
import app.navigation.MainNavigation
import com.zenrizo.clean.data.base.net.ExceptionLogger
import result.Result
import result.toResult
import tutorial.SessionCountIncrementer
import tutorial.SessionFlagger
import userline.data.Post
import userline.data.ProductTag

open class PostTagsPresenter(
  private val view: PostActionListener,
  private val postUseCase: PostActions,
  private val postEventManager: PostEventTracker,
  private val tagEventManager: ProductEventLogger,
  private val exceptionLogger: ExceptionLogger,
  private val tagSelectedObs: io.reactivex.Observable<String>,
  private val tagTutorialUseCase: SessionFlagger,
  private val leadTutorialUseCase: SessionCountIncrementer,
  private val superLinksABTestUseCase: SuperlinksRewardsStatus,
  private val postCellABTestUseCase: PostCellAbTest,
  private val getClosetUseCase: ClosetSource,
  private val navigator: MainNavigation,
  private val eventSource: EventSource,
  private val main: io.reactivex.Scheduler
) {

  private lateinit var post: Post
  private lateinit var myUserId: String
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Runs only for a tag found on the current post, and every such tap also pauses the tag tutorial
   * and counts a lead-tutorial session.
   */
  private fun tagPost(post: Post, tag: ProductTag) {
    view.onPostAction(post, tag)
    tagTutorialUseCase.setPaused(true)
    leadTutorialUseCase.incrementSessionCount()
    tagEventManager.logTagTapViewed(post.id, tag.tagId, post.user.id)
  }

  open fun getSuperLinksVisibility(): Int {
    // Visible only on the viewer's own post that has superlinks, and only when
    // observeSuperlinks().blockingFirst() is true.
    if (post.user.id == myUserId && !post.superlinks.isEmpty() &&
      superLinksABTestUseCase.observeSuperlinks().blockingFirst()
    ) {
      return VISIBLE
    }
    return GONE
  }

  open fun onTagsClicked() {
    postEventManager.logTagsHidden(post.id)
  }

  open fun updateTagState() {
    val isLiked = post.isLiked
    // Only likes: a post that is already liked is left as it is, so this never unlikes.
    if (!isLiked) {
      postEventManager.logPostLike(post.id, true)
      postUseCase.like(post.id, true, postCellABTestUseCase.isPostCellEnabled)
    }
  }

  open fun subscribeToTags() {
    // Clearing first keeps at most one subscription, so repeated calls don't deliver each tag
    // twice. LATEST keeps only the newest pending tag id when the main thread falls behind.
    disposables.clear()
    disposables.add(
      tagSelectedObs.hide()
        .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        .observeOn(main)
        .subscribe({ view.onPostSelected(it, post.tags.size) }, { exceptionLogger.logException(it) })
    )
  }

  open fun setPost(post: Post, myUserId: String) {
    this.post = post
    this.myUserId = myUserId
    disposables.clear()
  }

  open fun dismissTags() {
    postEventManager.logPostTapped(post.id, null)
  }

  open fun selectTag(tagId: String) {
    // A tag id that is not on the post makes the Result fail and throws, so callers must pass ids
    // taken from post.tags.
    when (val result = post.tags
      .firstOrNull { it.tagId == tagId }
      .toResult(tagId)) {
      is Result.Success -> tagPost(post, result.value)
      is Result.Failure -> throw IllegalStateException(
        "The post $post doesn't contains the tag ${result.value}"
      )
    }
  }

  open fun showAllTags() {
    getClosetUseCase.refreshCloset("all")
  }

  open fun openTagFeed() {
    // Prefers the first tag the viewer has saved. Otherwise it takes the smallest tagId in string
    // order, so ids "t9" and "t10" give "t10". A post with no tags throws at !!.
    val tagId: String = if (post.tags.any { it.isSavedByMe }) {
      post.tags.first { it.isSavedByMe }.tagId
    } else {
      post.tags.minByOrNull { it.tagId }!!.tagId
    }
    navigator.openAddToCloset(postId = post.id, tagId = tagId, eventSource = eventSource)
  }

  open fun openPostSearch() {
    postEventManager.logShareSuperlinkStarted()
    // The thumb is the first normal image, which must exist, or this throws.
    navigator.openSuperlinkShare(
      tags = post.superlinks,
      text = null,
      shortVideoId = null,
      uiAnalyticsSuperlink = UiComponent.POST,
      section = post.image.normal.first().url
    )
  }
}
