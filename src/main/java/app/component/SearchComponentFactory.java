package app.component;

import app.analytics2.FollowEventLogger;

import app.profiles.FollowHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchComponentFactory implements Factory<FollowHandler> {
  /**
   * Hands the factory and logger to UseCaseFactories.Companion; its result goes through dagger.internal.Preconditions.checkNotNullFromProvides
   * before return.
   */
  public static FollowHandler createSearchComponent(FollowHandler.FollowHandlerFactory factory, FollowEventLogger eventLogger) {
    return Preconditions.checkNotNullFromProvides(UseCaseFactories.Companion.createFollowUserUseCase(factory, eventLogger));
  }
}
