// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: writes each
// stack level's value with the given decimals and suffix, or only the whole bar's total.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import java.util.Locale;

public class StackedValueFormatter extends ValueFormatter {
    private final boolean drawWholeStack;
    private final String suffix;
    private final int decimals;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%." + decimals + "f", value) + suffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry, int stackIndex) {
        if (drawWholeStack) return getFormattedValue(value);
        // Only the top level carries the label, showing the bar's total.
        return stackIndex == entry.getYVals().length - 1 ? getFormattedValue(entry.getY()) : "";
    }
}
