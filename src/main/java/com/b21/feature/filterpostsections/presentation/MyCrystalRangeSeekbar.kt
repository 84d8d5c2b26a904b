/*
 * Range seek bar that draws its track as a bar of fixed height, taken from range_bar_height,
 * centred vertically and inset by barPadding on both sides, filled anti-aliased with the color the
 * superclass reads from styled attributes.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.b21.feature.filterpostsections.R
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

class MyCrystalRangeSeekbar(
    context: Context,
    attrs: AttributeSet
) : CrystalRangeSeekbar(context, attrs) {

    /**
     * This stays 0 until getBarColor reads the styled attributes.
     */
    private var barColor: Int = 0

    private val barHeight =
        resources.getDimension(R.dimen.range_bar_height)


    override fun setupBar(canvas: Canvas, paint: Paint, rectF: RectF) {
        rectF.left = barPadding
        // Centres the bar: with height 48 and barHeight 4, top is 22 and bottom is 26.
        rectF.top = (height - barHeight) * 0.5f
        rectF.right = width - barPadding
        rectF.bottom = (height + barHeight) * 0.5f

        paint.style = Paint.Style.FILL
        paint.color = barColor
        paint.isAntiAlias = true

        drawBar(canvas, paint, rectF)
    }

    // Keeps the bar color read by the superclass so the bar is drawn with it.
    override fun getBarColor(array: TypedArray): Int {
        barColor = super.getBarColor(array)

        return barColor
    }
}
