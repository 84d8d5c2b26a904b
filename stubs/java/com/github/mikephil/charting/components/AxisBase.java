// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: what an
// axis draws (labels, axis line, grid lines) and its range and label settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected float granularity = 0f;
    protected int gridColor = Color.LTGRAY;
    protected float gridLineWidth = 1f;
    protected float[] gridDash;
    protected float gridDashPhase;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected Float axisMinimum;
    protected ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        // Kept in dp here; MPAndroidChart converts the width to pixels when it is set.
        gridLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[] {lineLength, spaceLength};
        gridDashPhase = phase;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels span the range; else at most count round steps. */
    public void setLabelCount(int count, boolean force) {
        // Counts below 2 become 2 but large counts are kept, whereas MPAndroidChart also caps the
        // count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The minimum follows the data again. */
    public void resetAxisMinimum() {
        axisMinimum = null;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Returns null until a formatter is set; MPAndroidChart falls back to its default axis
     * formatter instead.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public Float axisMinimum() {
        return axisMinimum;
    }

    public int labelCount() {
        return labelCount;
    }

    public boolean forcesLabels() {
        return forceLabels;
    }

    public float granularity() {
        return granularity;
    }

    public boolean drawsGridLines() {
        return drawGridLines;
    }

    public int gridColor() {
        return gridColor;
    }

    public float gridLineWidth() {
        return gridLineWidth;
    }

    public float[] gridDash() {
        return gridDash;
    }

    public float gridDashPhase() {
        return gridDashPhase;
    }
}
