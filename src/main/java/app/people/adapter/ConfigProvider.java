package app.people.adapter;

import app.analytics2.EventSource;

import lm.e_2;

public final class ConfigProvider implements lm.c_2<EventSource> {
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Returns the event source from the FollowingProvider factory, passed through lm.e_2.e.
   */
  public static EventSource provide() {
    return e_2.e(UserListScreen.FollowingProvider.factory.get());
  }
}
