/*
 * Supplies the likers event source as a Factory<EventSource>.
 */
package app.people.adapter;

import app.analytics2.EventSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ImageLoaderProvider implements Factory<EventSource> {
  /**
   * Delegates to provide(), so every get() calls getLikers() again and nothing is cached.
   */
  @Override
  public EventSource get() {
    return provide();
  }

  /**
   * Returns the event source from UserListScreen.LikersProvider.getLikers(), passed through
   * dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static EventSource provide() {
    return Preconditions.checkNotNullFromProvides(UserListScreen.LikersProvider.getLikers());
  }
}
