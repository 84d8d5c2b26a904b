/*
 * Exposes the EventSource reported by the given Screen through getScreen(), asked anew on every
 * get(); a null answer makes checkNotNullFromProvides throw a NullPointerException during
 * injection.
 */
package com.b21.feature.facebookfriends.presentation;

import app.analytics2.EventSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FacebookFriendsProvider implements Factory<EventSource> {
  @Override public EventSource get() {
    return provideFacebookFriends(instance);
  }

  public static EventSource provideFacebookFriends(
      FacebookFriendsActivity.Screen instance) {
    return Preconditions.checkNotNullFromProvides(instance.getScreen());
  }

  private final FacebookFriendsActivity.Screen instance;

  public FacebookFriendsProvider(FacebookFriendsActivity.Screen instance) {
    this.instance = instance;
  }
}
