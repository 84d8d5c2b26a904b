/*
 * Gesture listener that turns a fling into one of four directions: the angle from the first touch
 * point to the last picks UP, RIGHT, DOWN or LEFT, and subclasses react in onSwipe.
 */
package com.zenrizo.clean.presentation.post

import android.view.GestureDetector
import android.view.MotionEvent

open class SwipeDetector : GestureDetector.SimpleOnGestureListener() {
  enum class SwipeDirection {
    UP, DOWN, LEFT, RIGHT
  }

  /**
   * Each range includes its start and excludes its end, so 45° is UP, 135° up to 225° falls
   * through to LEFT, and 315° is RIGHT.
   */
  private fun toDirection(angle: Double): SwipeDirection {
    if (isInRange(angle, 45.0f, 135.0f)) {
      return SwipeDirection.UP
    }
    if (isInRange(angle, 0.0f, 45.0f) || isInRange(angle, 315.0f, 360.0f)) {
      return SwipeDirection.RIGHT
    }
    if (isInRange(angle, 225.0f, 315.0f)) {
      return SwipeDirection.DOWN
    }
    return SwipeDirection.LEFT
  }

  // Swipe angle in degrees, counter-clockwise from the positive x axis, in [0, 360).
  private fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double {
    // Screen y grows downward, so y1 - y2 flips it: a fling from (0,0) to (10,-10) gives atan2(10,
    // 10) = 45°, which maps to UP.
    val angle = Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
    return (angle * 180.0 / Math.PI + 180.0) % 360
  }

  private fun directionBetween(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection =
      toDirection(angleBetween(x1, y1, x2, y2))

  override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
      velocityY: Float): Boolean =
      onSwipe(directionBetween(e1!!.x, e1.y, e2.x, e2.y))

  open fun onSwipe(direction: SwipeDirection): Boolean = throw NullPointerException()

  private fun isInRange(angle: Double, start: Float, end: Float): Boolean =
    angle >= start && angle < end
}
