package app.core;

import app.analytics2.EventSource;
import app.analytics2.FollowEventLogger;

/**
 * Builds the logger through ViewFactory.Companion and passes it to lm.e_2.e before returning it.
 */
public final class CartProvidesFactory implements lm.c_2<FollowEventLogger> {
  public static FollowEventLogger provide(EventSource eventSource,
      FollowEventLogger.Factory followEventLoggerFactory) {
    return lm.e_2.e(ViewFactory.Companion.createFollowEventLogger(eventSource, followEventLoggerFactory));
  }

}
