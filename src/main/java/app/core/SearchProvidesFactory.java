package app.core;

import app.analytics2.EventSource;
import app.analytics2.WhatsAppEventLogger;
import dagger.internal.Preconditions;

/**
 * Builds the WhatsApp logger through ViewFactory.Companion and passes it to dagger.internal.Preconditions.checkNotNullFromProvides before
 * returning it.
 */
public final class SearchProvidesFactory {
  public static WhatsAppEventLogger provide(EventSource eventSource,
      WhatsAppEventLogger.Factory whatsAppEventLoggerFactory) {
    return Preconditions.checkNotNullFromProvides(ViewFactory.Companion.createQuaternary(eventSource, whatsAppEventLoggerFactory));
  }

}
