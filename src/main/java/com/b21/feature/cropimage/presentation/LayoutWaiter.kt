/*
 * Completes a pending crop-rectangle request after the crop view's next layout. It removes itself
 * first, so it emits only once, then reads the rectangle through imageViewOf.
 */
package com.b21.feature.cropimage.presentation

import android.graphics.RectF
import android.view.View
import io.reactivex.SingleEmitter

class LayoutWaiter(private val emitter: SingleEmitter<RectF>,
                   private val activity: CroppingActivity) : View.OnLayoutChangeListener {
  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    view.removeOnLayoutChangeListener(this)
    emitter.onSuccess(CroppingActivity.imageViewOf(activity).getCropRect()!!)
  }
}
