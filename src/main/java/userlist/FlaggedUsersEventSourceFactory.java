package userlist;

import app.analytics2.EventSource;

/**
 * Provides the event source that user events are reported under from a post's likers list (built by the post screen's user list injector).
 */
public final class FlaggedUsersEventSourceFactory {
  public static EventSource provide() {
    return EventSource.Likers;
  }
}
