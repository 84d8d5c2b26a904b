// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the bars
// of one series, with a colour for each stack level and the colour of a highlighted bar.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int highLightColor = Color.BLACK;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    /** The colour of stack level [index], repeating the list when it is shorter. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
