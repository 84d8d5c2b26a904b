package app.component;

import app.analytics2.FollowEventLogger;

import app.profiles.FollowHandler;

public final class SearchComponentFactory implements lm.c_2<FollowHandler> {
  /**
   * Hands the factory and logger to UseCaseFactories.Companion; its result goes through lm.e_2.e
   * before return.
   */
  public static FollowHandler createSearchComponent(FollowHandler.FollowHandlerFactory factory, FollowEventLogger eventLogger) {
    return lm.e_2.e(UseCaseFactories.Companion.createSearchComponent(factory, eventLogger));
  }
}
