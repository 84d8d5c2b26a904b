/*
 * A frame layout that can force its size to a width-to-height ratio, taken from the AspectRatio
 * attribute or set at runtime. When the ratio is positive, onMeasure turns one measure spec into
 * an EXACTLY spec derived from the other before FrameLayout measures its children. A ratio of zero
 * or below leaves measuring unchanged.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenrizo.R

open class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  /**
   * Width divided by height. It is 0 without attributes and -1 from XML when the attribute is
   * missing; both values disable the ratio. Only a changed value triggers relayout and redraw.
   */
  var aspectRatio = 0f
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
    var widthMeasureSpec = widthMeasureSpec
    var heightMeasureSpec = heightMeasureSpec
    if (aspectRatio > 0) {
      // Example: an exact height of 200 with ratio 1.5 gives an exact width of round(300) = 300.
      // Otherwise a width of 300 gives an exact height of 200.
      if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            Math.round(View.MeasureSpec.getSize(heightMeasureSpec)
                    * aspectRatio),
            View.MeasureSpec.EXACTLY)
      } else {
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            Math.round(View.MeasureSpec.getSize(widthMeasureSpec) / aspectRatio),
            View.MeasureSpec.EXACTLY)
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}
