/*
 * Returns a view's rectangle in window coordinates, using its window location as the top-left
 * corner plus its current width and height.
 */
package app.tutorial

import android.graphics.RectF
import android.view.View

fun View.getBoundsInWindow(): RectF {
    val location = IntArray(2)
    getLocationInWindow(location)

    val originX = location[0]
    val originY = location[1]

    return RectF(
        originX.toFloat(),
        originY.toFloat(),
        (originX + width).toFloat(),
        (originY + height).toFloat(),
    )
}
