// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the
// easing curves of the chart's animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseOutQuad = input -> -input * (input - 2f);

    private Easing() {
    }
}
