package com.b21.feature.cropimage.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ResetRotationListener(private val activity: CroppingActivity) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) = rotateImage()

  override fun onAnimationCancel(animation: Animator) = rotateImage()

  /**
   * Runs on both end and cancel, so a cancelled animation still leaves the image turned and the
   * view unrotated.
   */
  private fun rotateImage() {
    CroppingActivity.imageViewOf(activity).rotation = 0.toFloat()
    CroppingActivity.imageViewOf(activity).rotate(-90.toFloat())
  }
}
