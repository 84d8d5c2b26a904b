package app.analytics2;

import javax.inject.Provider;

/**
 * The assisted factory of WhatsAppEventLogger: the AppsFlyer wrapper and the event logger come from
 * their providers, the source from the caller.
 */
public final class WhatsAppEventLoggerFactoryImpl implements WhatsAppEventLogger.Factory {
  private final Provider<? extends AppsFlyerWrapper> appsFlyerWrapper;

  private final Provider<? extends EventLogger> factory;

  public WhatsAppEventLoggerFactoryImpl(Provider<? extends AppsFlyerWrapper> appsFlyerWrapper,
      Provider<? extends EventLogger> factory) {
    this.appsFlyerWrapper = appsFlyerWrapper;
    this.factory = factory;
  }

  @Override
  public WhatsAppEventLogger create(EventSource source) {
    return new WhatsAppEventLogger(appsFlyerWrapper.get(), factory.get(), source);
  }
}
