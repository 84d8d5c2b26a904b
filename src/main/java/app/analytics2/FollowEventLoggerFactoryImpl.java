package app.analytics2;

import javax.inject.Provider;

/**
 * The assisted factory of FollowEventLogger: the event logger comes from its provider, the source
 * from the caller.
 */
public final class FollowEventLoggerFactoryImpl implements FollowEventLogger.Factory {
  private final Provider<? extends EventLogger> factory;

  public FollowEventLoggerFactoryImpl(Provider<? extends EventLogger> factory) {
    this.factory = factory;
  }

  @Override
  public FollowEventLogger create(EventSource source) {
    return new FollowEventLogger(factory.get(), source);
  }
}
