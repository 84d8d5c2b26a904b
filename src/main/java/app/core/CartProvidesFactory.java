package app.core;

import app.analytics2.EventSource;
import app.analytics2.FollowEventLogger;
import dagger.internal.Preconditions;

/**
 * Builds the logger through ViewFactory.Companion and passes it to dagger.internal.Preconditions.checkNotNullFromProvides before returning it.
 */
public final class CartProvidesFactory {
  public static FollowEventLogger provide(EventSource eventSource,
      FollowEventLogger.Factory followEventLoggerFactory) {
    return Preconditions.checkNotNullFromProvides(ViewFactory.Companion.createTertiary(eventSource, followEventLoggerFactory));
  }

}
