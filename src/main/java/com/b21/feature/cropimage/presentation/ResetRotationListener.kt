package com.b21.feature.cropimage.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ResetRotationListener(private val activity: CroppingActivity) : AnimatorListenerAdapter() {
  // A cancel is followed by an end; only one of them may turn the image.
  private var cancelled = false

  override fun onAnimationEnd(animation: Animator) {
    if (!cancelled) rotateImage()
  }

  override fun onAnimationCancel(animation: Animator) {
    cancelled = true
    rotateImage()
  }

  /**
   * Runs once per animation, on cancel or else on end, so a cancelled animation still leaves the
   * image turned and the view unrotated.
   */
  private fun rotateImage() {
    CroppingActivity.imageViewOf(activity).rotation = 0.toFloat()
    CroppingActivity.imageViewOf(activity).rotate(-90.toFloat())
  }
}
