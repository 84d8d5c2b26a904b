package app.core;

import app.analytics2.EventSource;
import app.analytics2.ProductEventLogger;

/**
 * Builds the logger through ViewFactory.Companion and passes it to lm.e_2.e before returning it.
 */
public final class ShopProvidesFactory implements lm.c_2<ProductEventLogger> {
  public static ProductEventLogger provide(EventSource eventSource,
      ProductEventLogger.Factory productEventLoggerFactory) {
    return lm.e_2.e(ViewFactory.Companion.createProductEventLogger(eventSource, productEventLoggerFactory));
  }

}
