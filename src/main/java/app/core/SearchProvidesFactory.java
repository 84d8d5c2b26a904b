package app.core;

import app.analytics2.EventSource;
import app.analytics2.WhatsAppEventLogger;

/**
 * Builds the WhatsApp logger through ViewFactory.Companion and passes it to lm.e_2.e before
 * returning it.
 */
public final class SearchProvidesFactory implements lm.c_2<WhatsAppEventLogger> {
  public static WhatsAppEventLogger provide(EventSource eventSource,
      WhatsAppEventLogger.Factory whatsAppEventLoggerFactory) {
    return lm.e_2.e(ViewFactory.Companion.createWhatsAppEventLogger(eventSource, whatsAppEventLoggerFactory));
  }

}
