package com.zenrizo.clean.presentation.profile.user.profile;

import app.analytics2.EventSource;

import lm.c_2;
import lm.e_2;

public final class ProfileUserFactory implements c_2<EventSource> {
  public static EventSource provideUser() {
    // Uses a static getter, so no arguments instance plays any part here.
    return e_2.e(ProfileLayout.ProfileArgs.getSource());
  }
}
