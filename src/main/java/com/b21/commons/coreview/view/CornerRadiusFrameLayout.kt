/*
 * Clips children to a rounded rectangle path. The path is rebuilt from the view size in
 * onSizeChanged and from the stored radii in setCornerRadius. dispatchDraw clips only when the
 * path has content and restores the canvas afterwards.
 */
package com.b21.commons.coreview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Custom FrameLayout that masks its children to be a rectangle with rounded corners.
 */
internal class CornerRadiusFrameLayout(context: Context, attrs: AttributeSet?) :

        FrameLayout(context, attrs) {

    private val path: Path = Path()
    private val bounds: RectF = RectF()
    /**
     * Holds x and y radii per corner, starting at top-left and going clockwise; all zeros gives a
     * square-cornered path.
     */
    private val radii: FloatArray = FloatArray(8) { 0f }

    override fun dispatchDraw(canvas: Canvas) {
        if (path.isEmpty) {
            super.dispatchDraw(canvas)
            return
        }
        val checkpoint = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        path.close()
    }

    /**
     * Rounds the top corners only.
     *
     * @param radius corner radius size.
     */
    internal fun setCornerRadius(radius: Float) {
        radii[0] = radius
        radii[1] = radius
        radii[2] = radius
        radii[3] = radius

        // Before the first layout, bounds is still empty, so only the radii are kept;
        // onSizeChanged builds the path from them later.
        if (width == 0 || height == 0) return

        path.reset()
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        path.close()
        invalidate()
    }
}
