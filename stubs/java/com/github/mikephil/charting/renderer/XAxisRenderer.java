// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: draws the x
// axis labels, one at each whole x position in range, through drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Draws the labels of the x positions from..to; the axis's text settings apply. */
    public void renderAxisLabels(Canvas c, int from, int to, float density) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        ValueFormatter formatter = mXAxis.getValueFormatter();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.getContentRect().bottom + 4 * density
                : mViewPortHandler.getContentRect().top - 4 * density;
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        // Labels every whole x position from..to inclusive, ignoring label count and granularity;
        // MPAndroidChart instead places labels at entries it computes from those axis settings.
        for (int i = from; i <= to; i++) {
            String label = formatter == null ? String.valueOf(i) : formatter.getFormattedValue(i);
            drawLabel(c, label, mTrans.pixelX(i), y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
