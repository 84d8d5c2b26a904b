package app.core;

import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;
import dagger.internal.Preconditions;

/**
 * Builds the logger through ViewFactory.Companion and passes it to dagger.internal.Preconditions.checkNotNullFromProvides before returning it.
 */
public final class ShopProvidesFactory {
  public static ProductEventLogger provide(EventSource eventSource,
      ProductEventLogger.Factory productEventLoggerFactory) {
    return Preconditions.checkNotNullFromProvides(ViewFactory.Companion.createSecondary(eventSource, productEventLoggerFactory));
  }

}
