package com.zenrizo.clean.presentation.profile.inappnotification;

import app.analytics2.EventSource;

import lm.c_2;
import lm.e_2;

public final class InAppNotificationStateFactory implements c_2<EventSource> {
  public static EventSource provideNotification(InAppNotificationScreen.ViewModule module) {
    // The event source comes from the module's scope; nothing is cached here.
    return e_2.e(module.provideScope());
  }
}
