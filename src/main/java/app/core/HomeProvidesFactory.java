package app.core;

import app.analytics2.EventSource;
import app.analytics2.ProductEventTracker;

/**
 * Builds the tracker through ViewFactory.Companion; the result is passed to lm.e_2.e before it is
 * returned.
 */
public final class HomeProvidesFactory implements lm.c_2<ProductEventTracker> {
  public static ProductEventTracker provide(EventSource eventSource,
      ProductEventTracker.ProductTrackerFactory productTrackerFactory) {
    return lm.e_2.e(ViewFactory.Companion.createProductEventTracker(eventSource, productTrackerFactory));
  }

}
