/*
 * An app bar that reports two things as it scrolls: a scroll state (EXPANDED at offset 0,
 * COLLAPSED at the full scroll range, IDLE in between) and whether the collapsing toolbar's scrim
 * should show. While attached, it registers itself as its own offset listener. Each offset change
 * recomputes both values and calls a listener only when the new value differs from the stored one.
 * It must be a direct CoordinatorLayout child with a CollapsingToolbarLayout as its first child,
 * and the state listener must be set before a state change is reported.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs

class ProfileAppBarLayout(context: Context, attributeSet: AttributeSet?) :
    AppBarLayout(context, attributeSet), AppBarLayout.OnOffsetChangedListener {

  private lateinit var collapsingToolbar: CollapsingToolbarLayout
  private var scrimVisible = false

  enum class ScrollState {
    COLLAPSED, EXPANDED, IDLE
  }

  private var state = ScrollState.IDLE
  private lateinit var onStateChangeListener: (ScrollState) -> Unit
  private var scrimChangeListener: ((Boolean) -> Unit)? = null

  /**
   * Listeners fire inside the when branches before onOffsetChanged stores the result, so the
   * comparison is against the previous state.
   */
  private fun computeState(verticalOffset: Int, appBarLayout: AppBarLayout): ScrollState =
      when {
        verticalOffset == 0 -> {
          ProfileAppBarLayout.ScrollState.EXPANDED
              .also { setListenerIfDifferent(it) }
        }
        // verticalOffset is 0 or negative; for example, a totalScrollRange of 300 with an offset
        // of −300 gives COLLAPSED.
        abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
          ProfileAppBarLayout.ScrollState.COLLAPSED
              .also { setListenerIfDifferent(it) }
        }
        else -> {
          ProfileAppBarLayout.ScrollState.IDLE
              .also { setListenerIfDifferent(it) }
        }
      }

  private fun computeScrimVisible(verticalOffset: Int) =
      when {
        verticalOffset == 0 -> false.also { setScrimChangeListener(it) }
        // The scrim shows once the toolbar's visible height drops below the trigger. For example,
        // a height of 400 with an offset of −250 leaves 150, which is below a trigger of 200, so
        // the result is true.
        collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger -> {
          true.also { setScrimChangeListener(it) }
        }
        else -> {
          false.also { setScrimChangeListener(it) }
        }
      }

  private fun setListenerIfDifferent(newState: ScrollState) {
    if (state != newState) {
      onStateChangeListener.invoke(newState)
    }
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    state = computeState(verticalOffset, appBarLayout)
    scrimVisible = computeScrimVisible(verticalOffset)
  }

  private fun setScrimChangeListener(newScrimVisible: Boolean) {
    // The scrim listener is optional; the ?. call skips it when none is set.
    if (scrimVisible != newScrimVisible) {
      scrimChangeListener?.invoke(newScrimVisible)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // It throws unless both the layout params and the parent belong to CoordinatorLayout.
    if (this.layoutParams !is CoordinatorLayout.LayoutParams || this.parent !is CoordinatorLayout) {
      throw IllegalStateException("MyAppBarLayout must be a direct child of CoordinatorLayout.")
    }
    addOnOffsetChangedListener(this)
    // The cast throws if the first child is not a CollapsingToolbarLayout; computeScrimVisible
    // reads this field on every offset change.
    collapsingToolbar = this.getChildAt(0) as CollapsingToolbarLayout
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Paired with the registration in onAttachedToWindow, so that reattaching registers the
    // listener once again.
    removeOnOffsetChangedListener(this)
  }

  fun setOnScrimChangeListener(listener: (Boolean) -> Unit) {
    scrimChangeListener = listener
  }

  fun setOnStateChangeListener(listener: (ProfileAppBarLayout.ScrollState) -> Unit) {
    onStateChangeListener = listener
  }
}
