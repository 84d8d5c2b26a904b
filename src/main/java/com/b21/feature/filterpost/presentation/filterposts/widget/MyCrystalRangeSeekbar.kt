package com.b21.feature.filterpost.presentation.filterposts.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import modules.app.feature.filterpost.R

/**
 * Reads its color through the base class's getBarColor(TypedArray) and draws a bar barHeight tall,
 * centered in the view.
 */
class MyCrystalRangeSeekbar : CrystalRangeSeekbar {

    private val barHeight: Float
    private var barColor: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        barHeight = resources.getDimension(R.dimen.two_dp)
    }

    override fun getBarColor(typedArray: TypedArray): Int {
        // Keeps the returned color so that setupBar() paints the bar with it.
        barColor = super.getBarColor(typedArray)
        return barColor
    }

    override fun setupBar(canvas: Canvas, paint: Paint, rect: RectF) {
        rect.left = barPadding
        // Centers the bar vertically. With a height of 40 and a barHeight of 4, top is 18 and
        // bottom is 22.
        rect.top = (height - barHeight) * 0.5f
        rect.right = width - barPadding
        rect.bottom = (height + barHeight) * 0.5f

        paint.style = Paint.Style.FILL
        paint.color = barColor
        paint.isAntiAlias = true

        drawBar(canvas, paint, rect)
    }
}
