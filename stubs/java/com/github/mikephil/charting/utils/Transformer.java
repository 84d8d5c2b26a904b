// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: maps chart
// values (x, y) to pixels in the view port's content area, and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPort;
    private float minX, maxX, minY, maxY = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void setRanges(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX == minX ? minX + 1f : maxX;
        this.minY = minY;
        this.maxY = maxY == minY ? minY + 1f : maxY;
    }

    public float pixelX(float x) {
        RectF c = viewPort.getContentRect();
        return c.left + (x - minX) / (maxX - minX) * c.width();
    }

    public float pixelY(float y) {
        RectF c = viewPort.getContentRect();
        return c.bottom - (y - minY) / (maxY - minY) * c.height();
    }

    public float valueX(float pixelX) {
        RectF c = viewPort.getContentRect();
        return minX + (pixelX - c.left) / c.width() * (maxX - minX);
    }
}
