// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: turns an
// axis position or a bar value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label of one stack level [stackIndex] of [entry]; by default its own value. */
    public String getBarStackedLabel(float value, BarEntry entry, int stackIndex) {
        return getFormattedValue(value);
    }
}
