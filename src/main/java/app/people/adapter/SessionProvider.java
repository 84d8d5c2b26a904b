package app.people.adapter;

import app.analytics2.EventSource;

import lm.e_2;

public final class SessionProvider implements lm.c_2<EventSource> {
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Static form of get(), for callers that have no provider instance.
   */
  public static EventSource provide() {
    return e_2.e(UserListScreen.FollowersProvider.factory.get());
  }
}
