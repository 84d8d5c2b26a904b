/*
 * Supplies the followers event source as a Factory<EventSource>.
 */
package app.people.adapter;

import app.analytics2.EventSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SessionProvider implements Factory<EventSource> {
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Each call reads getFollowers() again; checkNotNullFromProvides throws NullPointerException if
   * it returns null.
   */
  public static EventSource provide() {
    return Preconditions.checkNotNullFromProvides(UserListScreen.FollowersProvider.FollowersProviderFactory.getFollowers());
  }
}
