/*
 * A FrameLayout that clips its children to a rounded rectangle the size of the view, with only the
 * top two corners rounded by setCornerRadius. onSizeChanged rebuilds the clip path from the new
 * bounds and the stored radii, and setCornerRadius rebuilds it straight away once the view has a
 * size. dispatchDraw applies the path only when it is non-empty.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class CornerRadiusFrameLayout : FrameLayout {

    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Eight values, an x/y pair per corner starting at top-left and going clockwise, which is the
     * layout Path.addRoundRect expects.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    override fun dispatchDraw(canvas: Canvas) {
        if (clipPath.isEmpty) {
            super.dispatchDraw(canvas)
        } else {
            // Saving before clipping and restoring afterwards keeps the clip from affecting
            // anything drawn after the children.
            val checkpoint = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        clipPath.close()
    }

    internal fun setCornerRadius(radius: Float) {
        // Only indices 0 to 3 are set, so only the top-left and top-right corners are rounded;
        // radius 8 gives 8,8,8,8,0,0,0,0.
        cornerRadii[0] = radius
        cornerRadii[1] = radius
        cornerRadii[2] = radius
        cornerRadii[3] = radius
        // Before the first layout the bounds are still empty, so the path is built later in
        // onSizeChanged from the radii stored above.
        if (width == 0 || height == 0) {
            return
        }
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        clipPath.close()
        invalidate()
    }
}
