// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: draws an
// axis label at (x, y), placed by its anchor and turned by angleDegrees.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (c == null) return;
        float ax = anchor == null ? 0.5f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        c.save();
        c.rotate(angleDegrees, x, y);
        // The baseline sits ascent below the label's top edge.
        c.drawText(text, x - width * ax, y - height * ay - fm.ascent, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
