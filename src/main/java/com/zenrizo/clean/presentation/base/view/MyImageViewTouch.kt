package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/**
 * A zoomable image that tells its listener when the image leaves its fitted scale and when it
 * comes back to it.
 */
class MyImageViewTouch(context: Context, attrs: AttributeSet?) : ImageViewTouch(context, attrs) {

  interface ZoomListener {
    fun onZoomStarted()

    fun onZoomEnded()
  }

  private var zoomListener: ZoomListener? = null

  private var zoomed = false

  /** Width over height of the image shown; the view takes its height from it. 0 means unset. */
  private var aspectRatio = 0f

  fun setZoomListener(listener: ZoomListener) {
    zoomListener = listener
  }

  fun resetZoom() {
    resetDisplay()
  }

  fun setAspectRatio(aspectRatio: Float) {
    if (this.aspectRatio != aspectRatio) {
      this.aspectRatio = aspectRatio
      requestLayout()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (aspectRatio > 0f && aspectRatio.isFinite()) {
      setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val handled = super.onTouchEvent(event)
    checkZoom(scale)
    return handled
  }

  override fun onZoomAnimationCompleted(scale: Float) {
    super.onZoomAnimationCompleted(scale)
    checkZoom(scale)
  }

  private fun checkZoom(scale: Float) {
    val isZoomed = scale > minScale
    if (isZoomed != zoomed) {
      zoomed = isZoomed
      if (isZoomed) zoomListener?.onZoomStarted() else zoomListener?.onZoomEnded()
    }
  }
}
