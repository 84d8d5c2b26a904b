/*
 * View animations for height changes and fades. Each animation stores its running animator in a
 * view tag, so a new call cancels the previous one. expand keys its tag with TAG_ANIMATOR, while
 * the two fades share the view's default tag.
 */
package app.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.zenrizo.R

fun View.expand(
  startHeight: Int,
  endHeight: Int,
  duration: Long = 200
) {
  (getTag(R.id.TAG_ANIMATOR) as Animator?)?.cancel()
  // Animates between the two heights, writing each frame's value into layoutParams.
  ValueAnimator.ofInt(startHeight, endHeight).apply {
    setDuration(duration)
    addUpdateListener { updateHeight(this@expand, it) }
    start()
  }
  .let { setTag(R.id.TAG_ANIMATOR, it) }
}

private fun updateHeight(v: View, it: ValueAnimator) {
  // Reassigning layoutParams requests a new layout; changing height on the old object alone would
  // not.
  v.layoutParams = v.layoutParams.apply { height = it.animatedValue as Int }
}

fun View.fadeIn() {
  (getTag() as Animator?)?.cancel()
  // Fades from the current alpha to opaque; VISIBLE is set at start so the fade is seen.
  ObjectAnimator.ofFloat(this, View.ALPHA, 1f)
    .apply {
      addListener(object: AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          visibility = View.VISIBLE
        }
      })
    }
    .run { start(); tag = this }
}

fun View.fadeOut() {
  (getTag() as Animator?)?.cancel()
  ObjectAnimator.ofFloat(this, View.ALPHA, 0f)
    .apply {
      // Holds the enabled state captured at start, so it can be restored after the fade.
      var enabledWhileVisible = false
      addListener(object: AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          enabledWhileVisible = isEnabled
          // Disabled during the fade so a disappearing view takes no input.
          isEnabled = false
        }
        // Android also calls onAnimationEnd after a cancel, so a cancelled fade-out still ends
        // GONE until a following fadeIn sets VISIBLE.
        override fun onAnimationCancel(animation: Animator) { isEnabled = enabledWhileVisible }
        override fun onAnimationEnd(animation: Animator) {
          visibility = View.GONE
          isEnabled = enabledWhileVisible
        }
      })
    }
    .run { start(); tag = this }
}
