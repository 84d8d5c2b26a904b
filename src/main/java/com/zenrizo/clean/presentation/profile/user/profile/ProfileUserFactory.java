/*
 * Provides the EventSource returned by the static, argument-free ProfileArgs.eventSource, with
 * Dagger's null check applied.
 */
package com.zenrizo.clean.presentation.profile.user.profile;

import app.analytics2.EventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileUserFactory implements Factory<EventSource> {
  public static EventSource provideUser() {
    return Preconditions.checkNotNullFromProvides(ProfileLayout.ProfileArgs.eventSource());
  }
}
