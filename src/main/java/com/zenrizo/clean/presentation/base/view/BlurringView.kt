package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * Draws a blurred copy of the part of another view (see setBlurredView) that lies under it. The
 * copy is made on every draw, so callers invalidate this view when the blurred view changes. The
 * blurred view must not contain this view.
 */
class BlurringView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

  private var blurredView: View? = null
  private var bitmap: Bitmap? = null
  private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
  private val ownLocation = IntArray(2)
  private val blurredLocation = IntArray(2)

  fun setBlurredView(view: View) {
    blurredView = view
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val source = blurredView ?: return
    if (width == 0 || height == 0) return
    // The copy is drawn at 1/DOWNSAMPLE of the size: cheaper to blur, and scaling it back up
    // softens it further.
    val w = max(1, width / DOWNSAMPLE)
    val h = max(1, height / DOWNSAMPLE)
    val copy = bitmap?.takeIf { it.width == w && it.height == h }
        ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmap = it }
    copy.eraseColor(Color.TRANSPARENT)
    getLocationInWindow(ownLocation)
    source.getLocationInWindow(blurredLocation)
    val copyCanvas = Canvas(copy)
    copyCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE)
    copyCanvas.translate(
        (blurredLocation[0] - ownLocation[0]).toFloat() - source.scrollX,
        (blurredLocation[1] - ownLocation[1]).toFloat() - source.scrollY
    )
    source.draw(copyCanvas)
    boxBlur(copy, RADIUS)
    canvas.save()
    canvas.scale(width.toFloat() / w, height.toFloat() / h)
    canvas.drawBitmap(copy, 0f, 0f, paint)
    canvas.restore()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    bitmap?.recycle()
    bitmap = null
  }

  private companion object {
    const val DOWNSAMPLE = 8
    const val RADIUS = 4

    /** Two passes (rows, then columns) of a moving average over 2 * radius + 1 pixels. */
    fun boxBlur(bitmap: Bitmap, radius: Int) {
      val w = bitmap.width
      val h = bitmap.height
      val pixels = IntArray(w * h)
      bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
      val line = IntArray(max(w, h))
      for (y in 0 until h) blurLine(pixels, y * w, 1, w, radius, line)
      for (x in 0 until w) blurLine(pixels, x, w, h, radius, line)
      bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun blurLine(pixels: IntArray, start: Int, step: Int, count: Int, radius: Int, line: IntArray) {
      for (i in 0 until count) line[i] = pixels[start + i * step]
      for (i in 0 until count) {
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        val from = max(0, i - radius)
        val to = min(count - 1, i + radius)
        for (j in from..to) {
          val c = line[j]
          a += Color.alpha(c)
          r += Color.red(c)
          g += Color.green(c)
          b += Color.blue(c)
        }
        val n = to - from + 1
        pixels[start + i * step] = Color.argb(a / n, r / n, g / n, b / n)
      }
    }
  }
}
