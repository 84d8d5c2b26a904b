package app.people.adapter;

import app.analytics2.EventSource;

import lm.e_2;

public final class ImageLoaderProvider implements lm.c_2<EventSource> {
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Returns the event source from UserListScreen.LikersProvider.getLikers(), passed through
   * lm.e_2.e.
   */
  public static EventSource provide() {
    return e_2.e(UserListScreen.LikersProvider.getLikers());
  }
}
