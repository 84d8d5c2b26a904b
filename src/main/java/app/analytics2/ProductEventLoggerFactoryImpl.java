package app.analytics2;

import javax.inject.Provider;

/**
 * The assisted factory of ProductEventLogger: the event logger, the AppsFlyer wrapper and the Facebook
 * logger come from their providers, the source from the caller.
 */
public final class ProductEventLoggerFactoryImpl implements ProductEventLogger.Factory {
  private final Provider<? extends EventLogger> factory;

  private final Provider<? extends AppsFlyerWrapper> appsFlyerWrapper;

  private final Provider<? extends FacebookLogger> facebookLogger;

  public ProductEventLoggerFactoryImpl(Provider<? extends EventLogger> factory,
      Provider<? extends AppsFlyerWrapper> appsFlyerWrapper,
      Provider<? extends FacebookLogger> facebookLogger) {
    this.factory = factory;
    this.appsFlyerWrapper = appsFlyerWrapper;
    this.facebookLogger = facebookLogger;
  }

  @Override
  public ProductEventLogger create(EventSource source) {
    return new ProductEventLogger(factory.get(), source, appsFlyerWrapper.get(), facebookLogger.get());
  }
}
