package app.profiles;

import app.analytics2.FollowEventLogger;
import javax.inject.Provider;

/**
 * The assisted factory of FollowHandler: the user service comes from its provider, the event logger
 * from the caller.
 */
public final class FollowHandlerFactoryImpl implements FollowHandler.FollowHandlerFactory {
  private final Provider<UserService> repository;

  public FollowHandlerFactoryImpl(Provider<UserService> repository) {
    this.repository = repository;
  }

  @Override
  public FollowHandler create(FollowEventLogger userEventManager) {
    return new FollowHandler(repository.get(), userEventManager);
  }
}
