package app.people.adapter;

import app.analytics2.EventSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigProvider implements Factory<EventSource> {
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Returns the event source from the FollowingProvider factory, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static EventSource provide() {
    return Preconditions.checkNotNullFromProvides(UserListScreen.FollowingProvider.FollowingProviderFactory.getFollowing());
  }
}
