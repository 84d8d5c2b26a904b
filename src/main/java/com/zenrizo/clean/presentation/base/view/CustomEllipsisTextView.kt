/*
 * A text view that, when its text needs more lines than maxLines, truncates the text itself and
 * appends an ellipsis followed by ellipsisSpannable. onMeasure measures the pixel bounds of the
 * ellipsis plus suffix with the current paint into ellipsisBounds. onLayout then uses that width
 * to decide how much of the last visible line to keep before replacing the text.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomEllipsisTextView : AppCompatTextView {
  private val textBuilder = SpannableStringBuilder()
  private val ellipsis = '\u2026'
  private val ellipsisBounds = Rect()

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr)

  var ellipsisSpannable: SpannableStringBuilder = SpannableStringBuilder()

  // Cuts the text at the last visible line and appends the ellipsis followed by ellipsisSpannable.
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // It acts only when the laid-out text overflows maxLines; the index maxLines − 1 is the last
    // line allowed to show.
    if (layout.lineCount > maxLines) {
      val lineEndIndex = layout.getLineVisibleEnd(maxLines - 1)
      val lineWidth = layout.getLineWidth(maxLines - 1)
      val availableWidth = width - paddingStart - paddingEnd
      val visibleText: CharSequence =
          if (lineWidth + ellipsisBounds.width() <= availableWidth) {
            text.subSequence(0, lineEndIndex).trim()
          } else {
            val chars = ellipsisSpannable.length + 4
            text.subSequence(0, (lineEndIndex - chars).coerceAtLeast(0)).trim()
          }

      textBuilder.clear()
      textBuilder.append(visibleText).append(ellipsis).append(ellipsisSpannable)
      // This replaces the view's text, so the cut-off part is no longer held by the view.
      setText(textBuilder)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val ellipsisAndSpannable = "$ellipsis$ellipsisSpannable"
    // The bounds are measured during onMeasure so that onLayout has a width to compare against.
    paint.getTextBounds(ellipsisAndSpannable, 0, ellipsisAndSpannable.length, ellipsisBounds)
  }

}
