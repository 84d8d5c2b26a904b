// Stand-in for the range seek bar library com.crystal.crystalrangeseekbar, which no registry
// serves: told the selected range whenever it changes.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
