package com.zenrizo.clean.presentation.user.following;

import app.analytics2.EventSource;

/**
 * Provides the event source that user events are reported under from the following list.
 */
public final class FollowingEventSourceFactory {
  public static EventSource provide() {
    return EventSource.Following;
  }
}
