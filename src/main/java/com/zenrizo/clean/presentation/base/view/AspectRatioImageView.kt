/*
 * An image view that keeps a width-to-height ratio from the AspectRatio attribute or the runtime
 * setter. Unlike the frame layout variant, it lets AppCompatImageView measure first and then
 * replaces one measured dimension, so the ratio shapes only this view's own size.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt
import com.zenrizo.R

open class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

  /**
   * A value of -1 or any non-positive value disables the ratio; a change triggers relayout and
   * redraw.
   */
  var aspectRatio = -1f
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
        invalidate()
      }
    }

  init {
    initAspectRatio(context, attrs)
  }

  private fun initAspectRatio(context: Context, attrs: AttributeSet?) {
    attrs?.also {
      val styledAttrs =
          context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatio, 0, 0)
      try {
        aspectRatio = styledAttrs.getFloat(R.styleable.AspectRatio_aspectRatio, -1.0f)
      } finally {
        styledAttrs.recycle()
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (aspectRatio > 0) {
      // With an exact height, the height is kept and width = height × ratio (100 × 0.5 = 50).
      // Otherwise the width is kept and height = width ÷ ratio (100 ÷ 0.5 = 200).
      if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
        val newHeight = measuredHeight
        setMeasuredDimension(
            Math.round(newHeight * aspectRatio), newHeight)
      } else {
        val newWidth = measuredWidth
        setMeasuredDimension(
            newWidth, (newWidth / aspectRatio).roundToInt())
      }
    }
  }

}
