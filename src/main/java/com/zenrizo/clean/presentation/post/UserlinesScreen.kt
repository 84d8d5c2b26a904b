/*
 * A list screen that inflates its own layout when constructed and switches between five mutually
 * exclusive states: progress, retry, the pull-to-refresh list, not-found and empty-following. Each
 * show method hands one view and the shared views list to ViewUtils.showOnly. Callers wire the
 * refresh and retry callbacks through setListeners and the discover callback through
 * showEmptyFollowing. Touch listeners set on the screen are attached to the RecyclerView as
 * item-touch interceptors instead of to the frame.
 */
package com.zenrizo.clean.presentation.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.widget.ViewUtils
import com.zenrizo.R
import bindings.ViewBindings

/**
 * Screen that displays a list of userline items
 */
class UserlinesScreen : FrameLayout {

  /**
   * Delegates to the three-argument constructor so setUp runs on both paths; there is no
   * single-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    setUp()
  }

  private val progress: View by ViewBindings.bindView(this, R.id.progress)
  val retry: View by ViewBindings.bindView(this, R.id.retry)
  val refreshLayout: SwipeRefreshLayout by ViewBindings.bindView(this, R.id.refreshLayout)
  val recyclerView: RecyclerView by ViewBindings.bindView(this, R.id.recyclerView)
  private val notFoundView: TextView by ViewBindings.bindView(this, R.id.notFound)
  private val emptyFollowingContainer: ConstraintLayout by ViewBindings.bindView(this, R.id.emptyFollowingContainer)
  private val discoverButton: Button by ViewBindings.bindView(this, R.id.discoverButton)

  // Views of which only one is shown at a time
  private val views: List<View> by ViewBindings.bindViews(
      this,
      R.id.progress,
      R.id.retry,
      R.id.refreshLayout,
      R.id.notFound,
      R.id.emptyFollowingContainer
  )

  private fun setUp() {
    // recyclerView is read right after this, so the layout has to be attached before its children
    // are looked up.
    LayoutInflater.from(context).inflate(R.layout.userlinesScreen, this, true)
    val layoutManager = LinearLayoutManager(context)
    recyclerView.layoutManager = layoutManager
  }

  fun setListeners(onRefreshListener: () -> Unit, onRetryClickListener: () -> Unit) {
    refreshLayout.setOnRefreshListener { onRefreshListener() }
    retry.setOnClickListener { onRetryClickListener() }
  }

  fun stopRefreshing() {
    // Clears the spinner and brings the list back, so this also moves the screen out of any other
    // state.
    refreshLayout.isRefreshing = false
    ViewUtils.showOnly(views, refreshLayout)
  }

  fun showEmptyFollowing(listener: () -> Unit) {
    ViewUtils.showOnly(views, emptyFollowingContainer)
    // Each call replaces the previously registered click listener.
    discoverButton.setOnClickListener { listener() }
  }

  fun showNotFound() {
    ViewUtils.showOnly(views, notFoundView)
  }

  fun showProgress() {
    ViewUtils.showOnly(views, progress)
  }

  fun showRetry() {
    ViewUtils.showOnly(views, retry)
  }

  /**
   * super is not called, so the frame itself gets no touch listener, and each call adds another
   * forwarder rather than replacing the last.
   */
  override fun setOnTouchListener(l: OnTouchListener) {
    recyclerView.addOnItemTouchListener(TouchForwarder(l))
  }

  private class TouchForwarder(
      private val listener: OnTouchListener
  ) : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    /**
     * A true return makes the RecyclerView intercept the gesture, and the rest of it then goes to
     * the empty onTouchEvent above.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      return listener.onTouch(rv, e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
  }
}
