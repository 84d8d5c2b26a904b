package userlist;

import app.analytics2.EventSource;

/**
 * Provides the event source that user events are reported under from the followers list (built by the username screen's user list injector).
 */
public final class UsersEventSourceFactory {
  public static EventSource provide() {
    return EventSource.Followers;
  }
}
