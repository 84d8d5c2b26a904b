/*
 * CoordinatorLayout base that shows a pager of product tags over a screen. A tag click fades the
 * pager in, and taps, long presses, scrolls, a swipe-down action or back press fade it out and
 * slide it down. Tag clicks and page selections push the current tag id into an internal relay
 * exposed as animateTagViewObservable, and hiding pushes an empty string. Adapter actions become
 * ProductTagEvent values on tagEvents, while show and seen notices go on baseUserlinesEvents. The
 * lateinit collaborators must be set before the view attaches to a window, and subclasses call
 * setupGestures to wire the touch detector.
 */
package com.zenrizo.clean.presentation.post

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.analytics2.EventSource
import app.analytics2.ProductEventLogger
import app.core.BackPressHandler
import com.zenrizo.R
import app.util.exhaustive
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import app.di3.ObjectWatcher
import userline.data.Post
import userline.data.ProductTag
import com.zenrizo.clean.presentation.post.TagAdapter
import com.zenrizo.clean.presentation.post.UserlinesEvent

abstract class TagsPreviewLayout(context: Context) : CoordinatorLayout(context), TagEventsSource, OnTagClickListener,
  TagAdapter.TagListener, ViewPager.OnPageChangeListener, BackPressHandler {

  abstract val presenter: BaseUserlinesPresenter
  lateinit var lifeCycle: Lifecycle
  lateinit var tagsPreviewPresenter: TagsPreviewPresenter
  internal lateinit var requestManager: RequestManager
  lateinit var refWatcher: ObjectWatcher
  lateinit var tagEventManager: ProductEventLogger
  lateinit var source: EventSource

  /**
   * Platform short animation time in milliseconds, used for both the show and the hide animation.
   */
  private val animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
  /**
   * Carries the id of the tag to highlight; an empty string is sent when hiding begins.
   */
  private val animateTagRelay: PublishRelay<String> = PublishRelay.create<String>()
  override val baseUserlinesEvents: PublishRelay<UserlinesEvent> = PublishRelay.create<UserlinesEvent>()
  override val tagEvents: PublishRelay<ProductTagEvent> = PublishRelay.create()

  @Suppress("LeakingThis")
  protected val toolbar: Toolbar by bindView(R.id.toolbar)

  @Suppress("LeakingThis")
  protected val screenContainer: UserlinesScreen by bindView(R.id.screenContainer)

  @Suppress("LeakingThis")
  protected val tagsViewPager: ViewPager by bindView(R.id.tagsViewPager)
  /**
   * Non-null only while a hide animation runs. It blocks a second hide, and it lets a tag click
   * during the hide reverse it.
   */
  private var tagsAnimator: ViewPropertyAnimator? = null

  @SuppressLint("ClickableViewAccessibility")
  protected fun setupGestures() {
    // Side padding with clipToPadding off lets neighbouring tag pages show at the pager's edges.
    tagsViewPager.clipToPadding = false
    resources.getDimensionPixelSize(R.dimen.tagsPagerPadding).let {
      tagsViewPager.setPaddingRelative(it, 0, it, 0)
    }
    tagsViewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.tagsPagerPageMargin)

    // Every handled gesture on the screen behind the pager hides the preview; hideTagsPreview
    // ignores the gesture when the pager is already hidden or hiding.
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
      override fun onSingleTapUp(e: MotionEvent): Boolean {
        hideTagsPreview()
        return false
      }

      override fun onLongPress(e: MotionEvent) {
        hideTagsPreview()
      }

      override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
      ): Boolean {
        hideTagsPreview()
        return false
      }
    })

    screenContainer.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
  }

  /**
   * Returns true only when a hide animation was started, which is why onBackPressed can return its
   * result directly.
   */
  private fun hideTagsPreview(): Boolean {
    if (tagsViewPager.visibility == View.VISIBLE && tagsAnimator == null) {
      animateTagRelay.accept("")
      tagsAnimator = tagsViewPager.animate()
        .alpha(0f)
        .translationY(tagsViewPager.height.toFloat())
        .setDuration(animDuration.toLong())
        .setListener(object : AnimatorListenerAdapter() {
          // Animator calls onAnimationEnd after onAnimationCancel as well, so this flag tells a
          // cancelled hide apart from one that finished.
          private var cancelled = false

          override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            // A cancel happens when a tag is clicked during the hide, so the pager snaps back to
            // fully shown.
            tagsViewPager.alpha = 1f
            tagsViewPager.translationY = 0f
          }

          override fun onAnimationEnd(animation: Animator) {
            tagsAnimator = null
            // Only a hide that ran to completion removes the pager from layout.
            if (!cancelled) tagsViewPager.visibility = View.GONE
          }
        })
      return true
    }
    return false
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The presenter follows the lifecycle only while this view is attached and is removed again on
    // detach.
    lifeCycle.addObserver(tagsPreviewPresenter)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifeCycle.removeObserver(tagsPreviewPresenter)
    refWatcher.watch(this)
  }

  override fun setSelectedTag(tagId: String) { }

  override fun onTagClicked(
    post: Post,
    tag: ProductTag
  ) {
    // Reuses the pager's TagAdapter if it has one, otherwise creates one with this view as its
    // listener, and installs it only when the pager has no adapter.
    var tagAdapter: TagAdapter? = tagsViewPager.adapter as? TagAdapter?
    if (tagAdapter == null) {
      tagAdapter = TagAdapter(requestManager, this)
    }
    if (tagsViewPager.adapter == null) {
      tagsViewPager.adapter = tagAdapter
    }

    // Click during a hide: cancel the hide and scroll smoothly to the clicked tag. The page
    // listener is detached around setCurrentItem so this programmatic jump does not reach
    // onPageSelected, which would log a view.
    if (tagsAnimator != null) {
      tagsAnimator?.cancel()
      tagsAnimator = null
      tagsViewPager.removeOnPageChangeListener(this)
      tagsViewPager.setCurrentItem((tagsViewPager.adapter as TagAdapter).tags
        .indexOfFirst { it.id == tag.tagId }, true)
      tagsViewPager.addOnPageChangeListener(this)
    } else if (tagsViewPager.visibility != View.VISIBLE) {
      baseUserlinesEvents.accept(UserlinesEvent.ShowTag(post, tag))
      tagsViewPager.removeOnPageChangeListener(this)
      tagsViewPager.setCurrentItem(0, false)
      tagsViewPager.addOnPageChangeListener(this)
      tagsViewPager.alpha = 0f
      tagsViewPager.visibility = View.VISIBLE
      tagsViewPager.animate()
        .alpha(1f)
        .translationY(0f)
        .setDuration(animDuration.toLong())
        .setListener(object : AnimatorListenerAdapter() {
          // TagSeen is reported only after the fade-in has finished.
          override fun onAnimationEnd(animation: Animator) {
            baseUserlinesEvents.accept(
              UserlinesEvent.TagSeen(
                tag.tagId,
                tag.product.isOffline
              )
            )
          }
        })
    }
    // In every branch the clicked tag becomes the one to highlight.
    animateTagRelay.accept(tag.tagId)
  }

  /**
   * Requires the TagAdapter that onTagClicked installs.
   */
  override fun setTags(tags: List<TagViewModel>) {
    (tagsViewPager.adapter as TagAdapter).tags = tags
  }

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }

  /**
   * A page the user selects is logged as viewed, and that tag is highlighted.
   */
  override fun onPageSelected(position: Int) {
    (tagsViewPager.adapter as TagAdapter).tags[position].let {
      tagEventManager.logHorizontalTagViewed(it.postId, it.id, it.postOwnerId)
      animateTagRelay.accept(it.id)
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
  }

  protected val animateTagViewObservable: Observable<String>
    get() = animateTagRelay

  override fun onTagAction(type: TagAction) {
    // Turns each adapter action into the matching ProductTagEvent; exhaustive makes the when cover
    // every TagAction subtype, and the SwipeDown branch yields Unit like the other branches.
    when (type) {
      is TagAction.ViewMoreClick -> tagEvents.accept(
        ProductTagEvent.ViewMoreClick(type.tag, type.eventOrigin, type.view)
      )
      is TagAction.WishListActionClick -> tagEvents.accept(
        ProductTagEvent.WishListAction(type.productId, type.tagId, type.isWishlistedByMe)
      )
      is TagAction.BuyWebViewClick -> tagEvents.accept(ProductTagEvent.BuyWebViewClick(type.tag))
      is TagAction.SimilarProductsClick -> tagEvents.accept(ProductTagEvent.SimilarProductsClick(type.tag))
      is TagAction.SwipeDown -> {
        hideTagsPreview()
        Unit
      }
    }.exhaustive
  }

  /**
   * Back is consumed only when the preview was visible and not already hiding.
   */
  override fun onBackPressed() = hideTagsPreview()
}
