/*
 * Sizes two children so that the first keeps the post's aspect ratio and the second fills whatever
 * height is left. `headerHeight` is read once from XML attributes. Setting `postAspectRatio`
 * triggers a new layout pass. The layout always reports the full size given by its parent.
 */
package com.zenrizo.clean.presentation.post.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt
import com.zenrizo.R

class PostWithInfoLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var headerHeight: Float = 0f

    /**
     * Only a real change triggers a new layout, so setting the same ratio again costs nothing.
     */
    var postAspectRatio: Float = 1f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        readAttributes(context, attrs)
    }

    /**
     * A missing `headerHeight` attribute leaves the header height at 0, so the first child may
     * then take the whole parent height.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta =
                context.theme.obtainStyledAttributes(attrs, R.styleable.PostWithInfoLayout, 0, 0)

            try {
                headerHeight = ta.getDimension(R.styleable.PostWithInfoLayout_headerHeight, 0f)
            } finally {
                ta.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        // The first child keeps the post's aspect ratio, limited by the room left after the header.
        val imageHeight = Math.min(parentHeight - headerHeight, parentWidth / postAspectRatio).roundToInt()

        // Example: parent 1080×1600, header 200, ratio 0.75 gives min(1400, 1440) = 1400. A ratio
        // of 0 makes the width term infinite, so the header limit applies.
        val imageWidthSpec = View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY)
        // The first child gets the parent's width spec unchanged and an exact height.
        getChildAt(0).measure(widthMeasureSpec, imageWidthSpec)

        // The second child gets the remainder, which is 1600 − 1400 = 200 in the example above.
        val infoHeightSpec = View.MeasureSpec.makeMeasureSpec(parentHeight - imageHeight, View.MeasureSpec.EXACTLY)
        getChildAt(1).measure(widthMeasureSpec, infoHeightSpec)
        setMeasuredDimension(parentWidth, parentHeight)
    }

}
