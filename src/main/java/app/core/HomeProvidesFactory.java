package app.core;

import app.analytics2.EventSource;
import app.analytics2.ProductEventTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the tracker through ViewFactory.Companion; the result is passed to dagger.internal.Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class HomeProvidesFactory {
  public static ProductEventTracker provide(EventSource eventSource,
      ProductEventTracker.ProductTrackerFactory productTrackerFactory) {
    return Preconditions.checkNotNullFromProvides(ViewFactory.Companion.createPrimary(eventSource, productTrackerFactory));
  }

}
