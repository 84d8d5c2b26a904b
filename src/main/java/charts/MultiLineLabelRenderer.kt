/*
 * Extends the MPAndroidChart x-axis renderer so that a label containing a line break is drawn as
 * two stacked lines.
 */
package charts

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultiLineLabelRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
            c: Canvas?,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF?,
            angleDegrees: Float
    ) {
        // split always returns at least one element, so line[0] exists even for a label with no
        // break.
        val line = formattedLabel.split("\n").toTypedArray() // Here you place where you want to split lines

        Utils.drawXAxisValue(c, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees)
        // The second part is drawn one text height lower, e.g. at y + 30 for a 30px paint; with
        // three or more parts only the first is drawn.
        if (line.size == 2) Utils.drawXAxisValue(c, line[1], x, y + mAxisLabelPaint.textSize, mAxisLabelPaint, anchor, angleDegrees);
    }
}
