package userlist;

import app.analytics2.EventSource;

/**
 * Provides the event source that user events are reported under from the suggested users list (built by the profile screen's user list injector).
 */
public final class FollowersEventSourceFactory {
  public static EventSource provide() {
    return EventSource.DiscoverUsers;
  }
}
