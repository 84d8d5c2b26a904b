// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the legend;
// this stand-in draws none, and callers only switch it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
