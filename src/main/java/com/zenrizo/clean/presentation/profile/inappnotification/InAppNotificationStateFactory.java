/*
 * Provides the EventSource for the in-app notification screen by asking the layout's ViewModule
 * for its scope, with Dagger's null check applied.
 */
package com.zenrizo.clean.presentation.profile.inappnotification;

import app.analytics2.EventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InAppNotificationStateFactory implements Factory<EventSource> {
  public static EventSource provideNotification(InAppNotificationLayout.ViewModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScope());
  }
}
